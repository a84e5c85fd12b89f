// Stand-in for the OptionsCity Freeway API: an instrument's top of book.
package com.optionscity.freeway.api;

public class Prices {

    public double bid;
    public double ask;
    public int bid_size;
    public int ask_size;
}
