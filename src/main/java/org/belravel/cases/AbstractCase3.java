package org.belravel.cases;

import com.optionscity.freeway.api.AbstractJob;
import com.optionscity.freeway.api.IContainer;
import com.optionscity.freeway.api.IJobSetup;
import com.optionscity.freeway.api.OrderRequest;
import com.optionscity.freeway.api.Prices;
import com.optionscity.freeway.api.messages.MarketBidAskMessage;
import com.optionscity.freeway.api.messages.TradeMessage;

/**
 * Trades a single product, one lot at a time, in the direction the implementation returns.
 */
public abstract class AbstractCase3 extends AbstractJob {

    Case3 implementation;
    static String product = "~C3-E";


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

        // First filter by Team Code
        log("filtering for " + teamCode + product);
        container.filterMarketMessages(teamCode + product + ";;;;;;"); // e.g. WUS1~C3-E

        // only receive trades for our own orders
        container.filterOnlyMyTrades(true);

        container.subscribeToTradeMessages();
        container.subscribeToMarketBidAskMessages();

        implementation = getCase3Implementation();
        log("Team Code is " + teamCode);
        log("Case 3 implementation detected to be " + implementation.getClass().getSimpleName());
    }

    public void onMarketBidAsk(MarketBidAskMessage msg) {
        // Sizes are read from the instrument's current prices, not from the message.
        final Prices prices = instruments().getAllPrices(msg.instrumentId);

        // only act when the top of book has size one on both sides
        if (prices.ask_size != 1 || prices.bid_size != 1) {
            // Any other size, including zero, skips the implementation call entirely.
            return;
        }

        // Only the sign of the result matters: positive buys one, negative sells one, and zero
        // does nothing. The magnitude never changes the size.
        final int result = implementation.newBidAsk(prices.bid, prices.ask);
        // trade one lot in the direction of the result
        if (result > 0) {
            // No price is given here, unlike the Case2 orders.
            orders().submit(OrderRequest.buy(msg.instrumentId, 1));
        } else if (result < 0) {
            orders().submit(OrderRequest.sell(msg.instrumentId, 1));
        }
    }

    public void onTrade(TradeMessage msg) {
        // Forwarded as received; begin limited trade messages to the job's own orders.
        implementation.newOrderFill(msg.price, msg.quantity);
    }


    public void onTimer() {
    }

    public abstract Case3 getCase3Implementation();

    public static interface Case3 {

        // will only be called for top of book quantities of one
        public int newBidAsk(double bid, double ask);

        // called when an order has been filled                
        public void newOrderFill(double price, long quantity);
    }
}
