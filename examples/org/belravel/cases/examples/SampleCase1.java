/*
 * An example Case 1 job that always offers the same three two-sided quotes, at strikes 100, 105
 * and 110, and keeps a running filled quantity for each strike, which it logs on every quote fill.
 */
package org.belravel.cases.examples;

import java.util.HashMap;
import java.util.Map;

import org.belravel.cases.AbstractCase1;
import org.belravel.cases.BrokerSignal.Quote;

/** Stands for a team's own Case 1 job: quotes three strikes and keeps a position per strike. */
public class SampleCase1 extends AbstractCase1 {

    public Case1 getCase1Implementation() {
        return new StrikeQuoter();
    }

    class StrikeQuoter implements Case1 {
        final Map<Double, Integer> position = new HashMap<>();

        public void brokerNotFilled() {
            log("brokerNotFilled: a broker order went unfilled");
        }

        public int newQuoteFill(double price, double strike, int quantity) {
            // merge adds the signed fill quantity to the strike's total and starts a new strike at
            // the quantity itself. For example, fills of +1 and then -1 at strike 100 leave 0.
            int held = position.merge(strike, quantity, Integer::sum);
            log("newQuoteFill(" + price + ", " + strike + ", " + quantity + "), position " + held);
            return held;
        }

        public Quote[] getCurrentQuotes() {
            log("getCurrentQuotes()");
            return new Quote[]{new Quote(9.5, 10.5, 100), new Quote(6, 7, 105), new Quote(3, 4, 110)};
        }
    }
}
