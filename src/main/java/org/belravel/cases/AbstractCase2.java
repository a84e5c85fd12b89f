/*
 * Validates the team code and filters market messages to the team code joined with each fixed
 * product suffix. It then subscribes to bid/ask and own-trade messages and gets a Case2
 * implementation. Each bid/ask update reads the instrument's current prices and passes them to the
 * implementation. The returned OrderInfo entries become buy or sell requests according to the sign
 * of their quantity. Each trade is mapped back to its order, and the fill is reported to the
 * implementation.
 */
package org.belravel.cases;

import com.optionscity.freeway.api.AbstractJob;
import com.optionscity.freeway.api.IContainer;
import com.optionscity.freeway.api.IJobSetup;
import com.optionscity.freeway.api.Order;
import com.optionscity.freeway.api.OrderRequest;
import com.optionscity.freeway.api.Prices;
import com.optionscity.freeway.api.messages.MarketBidAskMessage;
import com.optionscity.freeway.api.messages.TradeMessage;

public abstract class AbstractCase2 extends AbstractJob {

    /**
     * Null until begin assigns it; both handlers call it.
     */
    Case2 implementation;
    /**
     * Each suffix is appended to the team code to form the instrument filter.
     */
    static String[] products = new String[]{"~C2~GC-20130426-F", "~C2~GC-20130529-F", "~C2~SI-20130426-F", "~C2~SI-20130529-F", "~C2~GLD-E", "~C2~SLV-E"};


    public void install(IJobSetup setup) {
        setup.addVariable("Team_Code", "Team Code and product to trade", "string", "");
    }

    @Override
    public void begin(IContainer container) {
        super.begin(container);

        String teamCode = getStringVar("Team_Code");

        if (teamCode.isEmpty()) {
            container.failJob("Please set your Team_Code in the configuration");
        }

        if (!TeamValidator.isValidTeam(teamCode)) {
            container.failJob("Your specified team code is invalid.  Please check with your team lead to obtain the team code");
        }


        for (String product : products) {
            log("filtering for " + teamCode + product);
            // The filter pattern is the team code, the suffix, then six semicolons.
            container.filterMarketMessages(teamCode + product + ";;;;;;"); // e.g. WUS1~C2~SI-20130426-F
        }

        container.subscribeToMarketBidAskMessages();
        container.subscribeToTradeMessages();
        // Limits trade messages to this job's own orders, so onTrade can look each one up with
        // getOrder.
        container.filterOnlyMyTrades(true);

        implementation = getCase2Implementation();


        log("Team Code is, " + teamCode);
        log("Case 2 implementation detected to be " + implementation.getClass().getSimpleName());
    }

    public void onMarketBidAsk(MarketBidAskMessage msg) {
        // Prices come from instruments() rather than the message, and are passed ask first, then
        // bid, to match the interface's parameter order.
        Prices prices = instruments().getAllPrices(msg.instrumentId);
        // An empty array submits nothing, while a null return would throw NullPointerException in
        // the loop.
        final OrderInfo[] result = implementation.newBidAsk(msg.instrumentId, prices.ask, prices.bid);
        for (OrderInfo order : result) {
            // The sign of the quantity picks the side: 3 buys 3, -3 sells Math.abs(-3) = 3, and 0
            // is skipped.
            if (order.quantity > 0) {
                orders().submit(OrderRequest.buy(order.symbol, order.quantity, order.price));
            } else if (order.quantity < 0) {
                orders().submit(OrderRequest.sell(order.symbol, Math.abs(order.quantity), order.price));
            }
        }
    }

    public void onTrade(TradeMessage msg) {
        if (msg.isQuote) {
            // failJob is called for quote trades, and execution still continues to the order
            // lookup below.
            failJob("Quoting is not allowed");
        }
        // orderQuoteId resolves the original order, which supplies the instrument id the message
        // itself is not read for.
        final Order order = orders().getOrder(msg.orderQuoteId);
        implementation.newOrderFill(order.instrumentId, msg.price, msg.quantity);
    }


    public void onTimer() {
    }

    public abstract Case2 getCase2Implementation();

    public static interface Case2 {

        // Participant may also opt to put in orders too
        // Any return value by participant will be treated as order description
        public OrderInfo[] newBidAsk(String instrumentId, double ask, double bid);

        // called when an order has been filled
        public void newOrderFill(String instrumentId, double price, long quantity);
        
    }

    /**
     * Immutable order description whose package-private fields are read by onMarketBidAsk; the
     * constructor's argument order differs from the field order.
     */
    public static class OrderInfo {

        final int quantity;
        final String symbol;
        final double price;

        public OrderInfo(String symbol, int quantity, double price) {
            this.symbol = symbol;
            this.quantity = quantity;
            this.price = price;
        }
    }
}
