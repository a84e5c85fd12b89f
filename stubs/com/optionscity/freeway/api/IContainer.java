// Stand-in for the OptionsCity Freeway API: what a job asks of the platform in begin.
package com.optionscity.freeway.api;

public interface IContainer {

    void failJob(String reason);

    void subscribeToSignals();

    void subscribeToMarketBidAskMessages();

    void subscribeToTradeMessages();

    void filterMarketMessages(String pattern);

    void filterOnlyMyTrades(boolean onlyMyTrades);
}
