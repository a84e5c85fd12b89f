// Stand-in for the OptionsCity Freeway API: the base of a named signal.
package com.optionscity.freeway.api.messages;

public class Signal {

    public final String name;

    public Signal(String name) {
        this.name = name;
    }
}
