/*
 * Checks how AbstractCase1 matches broker signal orders against the implementation's current
 * quotes, recording each callback as a string in calls. Before each test the host is started with
 * a valid team code, since start fails without one.
 */
package org.belravel.cases;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.belravel.cases.BrokerSignal.Order;
import org.belravel.cases.BrokerSignal.Quote;
import org.junit.Before;
import org.junit.Test;

import com.optionscity.freeway.api.JobHost;

public class Case1Test {

    final List<String> calls = new ArrayList<>();
    final JobHost host = new JobHost(new AbstractCase1() {
        public Case1 getCase1Implementation() {
            return new Case1() {
                public void brokerNotFilled() {
                    calls.add("not filled");
                }

                public int newQuoteFill(double price, double strike, int quantity) {
                    calls.add(quantity + " at " + price + " strike " + strike);
                    return 0;
                }

                public Quote[] getCurrentQuotes() {
                    // Two of these quotes share strike 100, with asks of 10.5 and 10, so a single
                    // buy order can cross both.
                    return new Quote[]{new Quote(9.5, 10.5, 100), new Quote(9, 10, 100), new Quote(6, 7, 105)};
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
    public void crossingOrdersFillAgainstEachQuoteOfTheirStrike() {
        // The 10.6 bid beats both strike-100 asks and is filled once at each, in quote order. The
        // 5.5 offer is below the strike-105 bid of 6 and fills -1 at 6.
        host.signal(new BrokerSignal(new Order[]{new Order(10.6, 100, Order.Side.BID), new Order(5.5, 105, Order.Side.OFFER)}));
        assertEquals(asList("1 at 10.5 strike 100.0", "1 at 10.0 strike 100.0", "-1 at 6.0 strike 105.0"), calls);
    }

    @Test
    public void eachOrderThatCrossesNoQuoteIsReportedOnce() {
        // Crossing must be strict: the 7 bid only equals the 7 ask, the 6 offer only equals the 6
        // bid, and no quote has strike 110, so those three are misses. The 8 bid beats the 7 ask
        // and fills once at 7.
        host.signal(new BrokerSignal(new Order[]{new Order(7, 105, Order.Side.BID), new Order(6, 105, Order.Side.OFFER),
            new Order(20, 110, Order.Side.BID), new Order(8, 105, Order.Side.BID)}));
        assertEquals(asList("not filled", "not filled", "not filled", "1 at 7.0 strike 105.0"), calls);
    }
}
