// Stand-in for the OptionsCity Freeway API: the base of a job, run here by JobHost.
package com.optionscity.freeway.api;

import com.optionscity.freeway.api.messages.MarketBidAskMessage;
import com.optionscity.freeway.api.messages.TradeMessage;

public abstract class AbstractJob {

    JobHost host;

    public void install(IJobSetup setup) {
    }

    public void begin(IContainer container) {
    }

    public void onMarketBidAsk(MarketBidAskMessage msg) {
    }

    public void onTrade(TradeMessage msg) {
    }

    public String getStringVar(String name) {
        return host.getStringVar(name);
    }

    public void log(String message) {
        System.out.println(message);
    }

    public void failJob(String reason) {
        host.failJob(reason);
    }

    public IInstrumentService instruments() {
        return host;
    }

    public IOrderService orders() {
        return host;
    }
}
