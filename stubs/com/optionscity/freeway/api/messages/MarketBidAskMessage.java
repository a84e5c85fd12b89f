// Stand-in for the OptionsCity Freeway API: a bid/ask change of one instrument.
package com.optionscity.freeway.api.messages;

public class MarketBidAskMessage {

    public String instrumentId;
}
