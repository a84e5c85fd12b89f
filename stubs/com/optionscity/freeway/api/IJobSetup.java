// Stand-in for the OptionsCity Freeway API: what a job declares in install.
package com.optionscity.freeway.api;

public interface IJobSetup {

    void addVariable(String name, String description, String type, String defaultValue);
}
