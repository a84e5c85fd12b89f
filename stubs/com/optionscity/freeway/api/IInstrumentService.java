// Stand-in for the OptionsCity Freeway API: the instruments' current prices.
package com.optionscity.freeway.api;

public interface IInstrumentService {

    Prices getAllPrices(String instrumentId);
}
