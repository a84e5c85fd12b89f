/*
 * Validates the configured team code, subscribes to signals, and gets a Case1 implementation from
 * the subclass. On each broker signal it matches every broker order by strike against the
 * implementation's current quotes. Crossing orders are reported as fills, and orders matching
 * nothing as unfilled. begin must run before onSignal, because it sets the implementation that
 * onSignal calls.
 */
package org.belravel.cases;

import java.util.Arrays;

import com.optionscity.freeway.api.AbstractJob;
import com.optionscity.freeway.api.IContainer;
import com.optionscity.freeway.api.IJobSetup;
import com.optionscity.freeway.api.messages.TradeMessage;

public abstract class AbstractCase1 extends AbstractJob {

    /**
     * Null until begin assigns it, so onSignal depends on begin having run first.
     */
    Case1 implementation;

    public void install(IJobSetup setup) {
        // Registers the string variable that begin reads; its default is empty, which begin treats
        // as unset.
        setup.addVariable("Team_Code", "Team Code and product to trade", "string", "");
    }

    @Override
    public void begin(IContainer container) {
        super.begin(container);
        String teamCode = getStringVar("Team_Code");

        // failJob is called for an empty code, and execution still goes on to the validity check
        // below.
        if (teamCode.isEmpty()) {
            container.failJob("Please set your Team_Code in the configuration");
        }

        if (!TeamValidator.isValidTeam(teamCode)) {
            container.failJob("Your specified team code is invalid.  Please check with your team lead to obtain the team code");
        }

        container.subscribeToSignals();        
        implementation = getCase1Implementation();

        log("Team Code is, " + teamCode);
        log("Case 1 implementation detected to be " + implementation.getClass().getSimpleName());
    }

    
    public void onSignal(BrokerSignal signal){
        final BrokerSignal.Order[] brokerOrders = signal.orders;
        
        log("Received BrokerSignal with quotes, " + Arrays.toString(brokerOrders));       
        // Quotes are fetched once per signal, so every order in this signal is matched against the
        // same array.
        BrokerSignal.Quote[] teamQuotes = implementation.getCurrentQuotes();
        
        // for each broker order, see if it can be filled
        for (int i = 0; i < brokerOrders.length; i++) {
            BrokerSignal.Order order = brokerOrders[i];
            // Reset for each order, so unfilled is judged per broker order, not per signal.
            boolean isBrokerNotFilled = true;
            
            // match the broker order with a team quote
            for (BrokerSignal.Quote quote : teamQuotes) {
                // Strikes are compared with exact double equality.
                if (order.strike == quote.strike) { 

                    // A BID fills only when strictly above the quote's offer: price 10.5 against
                    // offer 10.0 fills at 10.0 with quantity 1, while price 10.0 does not fill.
                    if (order.side == BrokerSignal.Order.Side.BID) {
                        if (order.price > quote.offer) {
                            // fill
                            implementation.newQuoteFill(quote.offer, quote.strike, 1);
                            isBrokerNotFilled = false;
                        }
                    } else {
                        // Any side other than BID is handled here: it fills at the quote's bid
                        // with quantity -1 only when its price is strictly below that bid.
                        if (order.price < quote.bid) {
                            //fill
                            implementation.newQuoteFill(quote.bid, quote.strike, -1);
                            isBrokerNotFilled = false;
                        }
                    }
                }
            }
            
            if (isBrokerNotFilled) {
                // Called once per unmatched order, so one signal can trigger it several times.
                implementation.brokerNotFilled(); // if any broker orders is not filled                
            }
        }
    }


    public void onTimer() {
    }
    
    public void onTrade(TradeMessage msg) {}


    /**
     * Called once in begin, after subscribing to signals.
     */
    public abstract Case1 getCase1Implementation();

    public static interface Case1 {
        
        // broker orders are not filled at all
        public void brokerNotFilled();
        
        /**
         * onSignal ignores the returned int.
         */
        public int newQuoteFill(double price, double strike, int quantity);
        
        // returns the team's current quotes {bid, offer, strike}
        public BrokerSignal.Quote[] getCurrentQuotes();
        
    }
}
