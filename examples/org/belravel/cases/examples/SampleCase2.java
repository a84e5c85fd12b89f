/*
 * An example Case 2 job that, on each bid/ask of an instrument, buys one lot at the bid while its
 * filled position there is zero or below. Otherwise it offers its whole long position at the ask,
 * and fills update that position.
 */
package org.belravel.cases.examples;

import java.util.HashMap;
import java.util.Map;

import org.belravel.cases.AbstractCase2;

/** Stands for a team's own Case 2 job: buys 1 at the bid while flat or short, else sells at the ask. */
public class SampleCase2 extends AbstractCase2 {

    public Case2 getCase2Implementation() {
        return new BidAskTrader();
    }

    class BidAskTrader implements Case2 {
        final Map<String, Long> position = new HashMap<>();

        public OrderInfo[] newBidAsk(String instrumentId, double ask, double bid) {
            log("newBidAsk(" + instrumentId + ", " + ask + ", " + bid + ")");
            long held = position.getOrDefault(instrumentId, 0L);
            if (held <= 0) {
                return new OrderInfo[]{new OrderInfo(instrumentId, 1, bid)};
            }
            // Case2Test shows that a negative quantity becomes a sell, so with 3 held this sells 3
            // at the ask.
            return new OrderInfo[]{new OrderInfo(instrumentId, (int) -held, ask)};
        }

        public void newOrderFill(String instrumentId, double price, long quantity) {
            // Fill quantities are signed, so a sell fill lowers the total, and the next bid/ask
            // chooses between buying and selling from that total.
            long held = position.merge(instrumentId, quantity, Long::sum);
            log("newOrderFill(" + instrumentId + ", " + price + ", " + quantity + "), position " + held);
        }
    }
}
