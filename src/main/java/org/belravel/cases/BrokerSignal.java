/*
 * Defines the named signal delivered to onSignal, which carries an array of broker orders. It also
 * defines the immutable Order and Quote value types that are matched to each other by strike.
 */
package org.belravel.cases;

import com.optionscity.freeway.api.messages.Signal;

public class BrokerSignal extends Signal {
    
    public static class  Order {
        public final Side side;
        public final double price;
        public final double strike;
        
        /**
         * onSignal tests only for BID and treats every other side as OFFER.
         */
        public static enum Side { BID, OFFER }
        
        public Order(double price, double strike, Side side){
            this.side = side;
            this.price = price;
            this.strike = strike;
        }

        @Override
        public String toString() {
            return "strike=" + strike + ", price=" + price +  ", side=" + side;
        }
    }
    
    public final Order[] orders;
        
    public BrokerSignal(Order[] orders){
        // Gives the parent signal the fixed name "BrokerSignal".
        super("BrokerSignal");
        // The array is stored without copying, so later changes to it are visible through orders.
        this.orders = orders;
    }
    
    /**
     * Holds a team's bid and offer at one strike; returned by getCurrentQuotes and compared
     * against broker order prices.
     */
    public static class Quote{
        public final double bid;
        public final double offer;
        public final double strike;

        public Quote(double bid, double offer, double strike) {
            this.bid = bid;
            this.offer = offer;
            this.strike = strike;
        }

        @Override
        public String toString() {
            return "strike=" + strike + ", bid=" + bid + ", offer=" + offer;
        }
        
        
    }
}
