// Stand-in for the OptionsCity Freeway API: a fill of an order or of a quote.
package com.optionscity.freeway.api.messages;

public class TradeMessage {

    public boolean isQuote;
    public long orderQuoteId;
    public double price;
    public long quantity;
}
