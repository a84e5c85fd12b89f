// Stand-in for the OptionsCity Freeway platform: hosts one job as the platform does, installs and
// begins it, then delivers to it only the signals, bid/asks and trades it asked for.
package com.optionscity.freeway.api;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.optionscity.freeway.api.messages.MarketBidAskMessage;
import com.optionscity.freeway.api.messages.Signal;
import com.optionscity.freeway.api.messages.TradeMessage;

public class JobHost implements IJobSetup, IContainer, IInstrumentService, IOrderService {

    /** Thrown by failJob: ends the job, carrying the reason as its message. */
    public static class JobFailed extends RuntimeException {
        JobFailed(String reason) {
            super(reason);
        }
    }

    private final AbstractJob job;
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private final List<String> marketFilters = new ArrayList<>();
    private final Map<String, Prices> prices = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private boolean signals, bidAsks, trades, onlyMyTrades;

    public JobHost(AbstractJob job) {
        this.job = job;
        job.host = this;
    }

    public void setVariable(String name, String value) {
        values.put(name, value);
    }

    public void start() {
        job.install(this);
        job.begin(this);
    }

    String getStringVar(String name) {
        return values.containsKey(name) ? values.get(name) : defaults.get(name);
    }

    public void signal(Signal signal) {
        if (!signals) {
            return;
        }
        try {
            job.getClass().getMethod("onSignal", signal.getClass()).invoke(job, signal);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the job takes no signal " + signal.name, e);
        }
    }

    public void bidAsk(String instrumentId, double bid, double ask, int bidSize, int askSize) {
        Prices current = new Prices();
        current.bid = bid;
        current.ask = ask;
        current.bid_size = bidSize;
        current.ask_size = askSize;
        prices.put(instrumentId, current);
        if (bidAsks && (marketFilters.isEmpty() || marketFilters.contains(instrumentId))) {
            MarketBidAskMessage msg = new MarketBidAskMessage();
            msg.instrumentId = instrumentId;
            job.onMarketBidAsk(msg);
        }
    }

    public void trade(long orderQuoteId, double price, long quantity, boolean isQuote) {
        if (!trades || onlyMyTrades && !isQuote && !orders.containsKey(orderQuoteId)) {
            return;
        }
        TradeMessage msg = new TradeMessage();
        msg.isQuote = isQuote;
        msg.orderQuoteId = orderQuoteId;
        msg.price = price;
        msg.quantity = quantity;
        job.onTrade(msg);
    }

    @Override
    public void addVariable(String name, String description, String type, String defaultValue) {
        defaults.put(name, defaultValue);
    }

    @Override
    public void failJob(String reason) {
        throw new JobFailed(reason);
    }

    @Override
    public void subscribeToSignals() {
        signals = true;
    }

    @Override
    public void subscribeToMarketBidAskMessages() {
        bidAsks = true;
    }

    @Override
    public void subscribeToTradeMessages() {
        trades = true;
    }

    @Override
    public void filterMarketMessages(String pattern) {
        marketFilters.add(pattern.split(";", 2)[0]);
    }

    @Override
    public void filterOnlyMyTrades(boolean onlyMyTrades) {
        this.onlyMyTrades = onlyMyTrades;
    }

    @Override
    public Prices getAllPrices(String instrumentId) {
        return prices.get(instrumentId);
    }

    @Override
    public long submit(OrderRequest request) {
        long id = orders.size() + 1;
        orders.put(id, new Order(request));
        System.out.println("order " + id + ": " + request);
        return id;
    }

    @Override
    public Order getOrder(long id) {
        return orders.get(id);
    }
}
