// Stand-in for the OptionsCity Freeway API: the job's orders.
package com.optionscity.freeway.api;

public interface IOrderService {

    long submit(OrderRequest request);

    Order getOrder(long id);
}
