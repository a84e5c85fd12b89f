/*
 * Checks AbstractCase3 on the product WUS1~C3-E. Only bid/asks where both sizes are 1 reach
 * newBidAsk, and the sign of its integer answer becomes a one-lot market order.
 */
package org.belravel.cases;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.optionscity.freeway.api.JobHost;

public class Case3Test {

    static final String PRODUCT = "WUS1~C3-E";

    final List<String> calls = new ArrayList<>();
    /**
     * The implementation reads this on every call, so assigning it before a bidAsk chooses the
     * answer for that call.
     */
    int answer;
    final JobHost host = new JobHost(new AbstractCase3() {
        public Case3 getCase3Implementation() {
            return new Case3() {
                public int newBidAsk(double bid, double ask) {
                    calls.add("bid " + bid + " ask " + ask);
                    return answer;
                }

                public void newOrderFill(double price, long quantity) {
                    calls.add("fill " + quantity + " at " + price);
                }
            };
        }
    });

    @Before
    public void start() {
        host.setVariable("Team_Code", "WUS1");
        host.start();
    }

    @Test
    public void sizeOneBidAskTradesOneLotBySignOfTheAnswer() {
        answer = 5;
        // An answer of 5 gives a market buy of 1 (order 1), -2 gives a market sell of 1 (order 2),
        // and 0 gives no order, so order 3 is null. Only the sign matters, not the size.
        host.bidAsk(PRODUCT, 99.5, 100.5, 1, 1);
        answer = -2;
        host.bidAsk(PRODUCT, 99, 100, 1, 1);
        answer = 0;
        host.bidAsk(PRODUCT, 98, 99, 1, 1);
        // Trade id 1 is the buy order placed above, and the fill reaches newOrderFill with its
        // price and quantity.
        host.trade(1, 100.5, 1, false);
        assertEquals(asList("bid 99.5 ask 100.5", "bid 99.0 ask 100.0", "bid 98.0 ask 99.0", "fill 1 at 100.5"), calls);
        assertEquals("BUY 1 " + PRODUCT + " at market", host.getOrder(1).toString());
        assertEquals("SELL 1 " + PRODUCT + " at market", host.getOrder(2).toString());
        assertNull(host.getOrder(3));
    }

    @Test
    public void otherSizesSkipTheImplementation() {
        // A bid size of 2 and then an ask size of 0 each break the size-one rule, so neither call
        // is recorded.
        host.bidAsk(PRODUCT, 99, 100, 2, 1);
        host.bidAsk(PRODUCT, 99, 100, 1, 0);
        assertEquals(asList(), calls);
    }
}
