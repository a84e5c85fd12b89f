// Stand-in for the OptionsCity Freeway API: an order the job submitted.
package com.optionscity.freeway.api;

public class Order {

    public final String instrumentId;
    final OrderRequest request;

    Order(OrderRequest request) {
        this.instrumentId = request.instrumentId;
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }
}
