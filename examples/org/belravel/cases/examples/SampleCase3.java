/*
 * An example Case 3 job that answers each bid/ask with the direction the mid price has moved since
 * the previous one: 1 for up, -1 for down, and 0 when unchanged or on the first call. It also
 * keeps a tally of filled quantity.
 */
package org.belravel.cases.examples;

import org.belravel.cases.AbstractCase3;

/** Stands for a team's own Case 3 job: follows the direction of the mid price. */
public class SampleCase3 extends AbstractCase3 {

    public Case3 getCase3Implementation() {
        return new MidFollower();
    }

    class MidFollower implements Case3 {
        Double lastMid;
        long position;

        public int newBidAsk(double bid, double ask) {
            double mid = (bid + ask) / 2;
            // lastMid is null only before the first call, so the first answer is 0. For example,
            // mids of 100 and then 99.5 give signum(-0.5) = -1.
            int result = lastMid == null ? 0 : (int) Math.signum(mid - lastMid);
            lastMid = mid;
            log("newBidAsk(" + bid + ", " + ask + ") returns " + result);
            return result;
        }

        public void newOrderFill(double price, long quantity) {
            position += quantity;
            log("newOrderFill(" + price + ", " + quantity + "), position " + position);
        }
    }
}
