/*
 * Checks AbstractCase2 against JobHost: which bid/asks reach the implementation, how its OrderInfo
 * answers become host orders, and how fills come back. The implementation records each callback.
 * It always answers with a buy of 2 at the bid, a zero-size entry and a sell of 3 at the ask.
 */
package org.belravel.cases;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.optionscity.freeway.api.JobHost;

public class Case2Test {

    /**
     * Both ids begin with WUS1, the team code set in start, and a later test shows that another
     * team's prefix never reaches the implementation.
     */
    static final String GOLD = "WUS1~C2~GC-20130426-F", SILVER = "WUS1~C2~SI-20130529-F";

    final List<String> calls = new ArrayList<>();
    final JobHost host = new JobHost(new AbstractCase2() {
        public Case2 getCase2Implementation() {
            return new Case2() {
                public OrderInfo[] newBidAsk(String instrumentId, double ask, double bid) {
                    calls.add(instrumentId + " ask " + ask + " bid " + bid);
                    return new OrderInfo[]{new OrderInfo(instrumentId, 2, bid), new OrderInfo(instrumentId, 0, bid),
                        new OrderInfo(instrumentId, -3, ask)};
                }

                public void newOrderFill(String instrumentId, double price, long quantity) {
                    calls.add("fill " + instrumentId + " " + quantity + " at " + price);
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
    public void bidAskPlacesOrdersBySignOfQuantity() {
        // The host takes bid before ask, but the implementation receives ask first. The zero-size
        // entry yields no order, so order 1 is the buy, order 2 is the sell, and there is no order
        // 3.
        host.bidAsk(GOLD, 1500.25, 1500.75, 5, 5);
        assertEquals(asList(GOLD + " ask 1500.75 bid 1500.25"), calls);
        assertEquals("BUY 2 " + GOLD + " at 1500.25", host.getOrder(1).toString());
        assertEquals("SELL 3 " + GOLD + " at 1500.75", host.getOrder(2).toString());
        assertNull(host.getOrder(3));
    }

    @Test
    public void bidAskOnAnotherTeamsInstrumentNeverReachesTheImplementation() {
        // The prefix CAL1 does not match the configured WUS1, so nothing is recorded.
        host.bidAsk("CAL1~C2~GC-20130426-F", 1500.25, 1500.75, 5, 5);
        assertEquals(asList(), calls);
    }

    @Test
    public void fillIsReportedUnderItsOrdersInstrumentAndQuoteFillFailsTheJob() {
        host.bidAsk(GOLD, 1500.25, 1500.75, 5, 5);
        host.bidAsk(SILVER, 28.1, 28.2, 1, 1);
        // Clearing drops the two bid/ask records, so only the fill is compared.
        calls.clear();
        // Order 2 is the gold sell, so the fill is reported under gold's instrument with its
        // signed quantity.
        host.trade(2, 1500.75, -3, false);
        assertEquals(asList("fill " + GOLD + " -3 at 1500.75"), calls);
        // A quote fill fails the job with this reason, even with an id that belongs to no order.
        assertEquals("Quoting is not allowed", assertThrows(JobHost.JobFailed.class, () -> host.trade(9, 28.1, 1, true)).getMessage());
    }
}
