// Stand-in for the OptionsCity Freeway API: a limit or market order to submit.
package com.optionscity.freeway.api;

public class OrderRequest {

    final boolean buy;
    final String instrumentId;
    final int quantity;
    final Double price; // null for a market order

    private OrderRequest(boolean buy, String instrumentId, int quantity, Double price) {
        this.buy = buy;
        this.instrumentId = instrumentId;
        this.quantity = quantity;
        this.price = price;
    }

    public static OrderRequest buy(String instrumentId, int quantity, double price) {
        return new OrderRequest(true, instrumentId, quantity, price);
    }

    public static OrderRequest sell(String instrumentId, int quantity, double price) {
        return new OrderRequest(false, instrumentId, quantity, price);
    }

    public static OrderRequest buy(String instrumentId, int quantity) {
        return new OrderRequest(true, instrumentId, quantity, null);
    }

    public static OrderRequest sell(String instrumentId, int quantity) {
        return new OrderRequest(false, instrumentId, quantity, null);
    }

    @Override
    public String toString() {
        return (buy ? "BUY " : "SELL ") + quantity + " " + instrumentId + " at " + (price == null ? "market" : price);
    }
}
