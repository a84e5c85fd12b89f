/*
 * Builds the job class named by the first argument, puts it in a JobHost with Team_Code from the
 * second, starts it, then replays the events file named by the third argument as bid/ask, trade
 * and signal calls. Each event line is echoed with a "> " prefix before it is dispatched, so the
 * job's own output follows the event that caused it. A JobFailed from start or from any event
 * prints its reason and exits with status 1. Other exceptions, such as an unknown event word or a
 * malformed number, propagate out of main.
 */
package org.belravel.cases.examples;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.belravel.cases.BrokerSignal;

import com.optionscity.freeway.api.AbstractJob;
import com.optionscity.freeway.api.JobHost;

/**
 * Starts a job on the stand-in job host with a Team_Code, then plays an events file to it:
 * Playback <job class> <Team_Code> <events file>
 */
public class Playback {

    public static void main(String[] args) throws Exception {
        // The named class must extend AbstractJob and have an accessible no-argument constructor,
        // for example org.belravel.cases.examples.SampleCase3.
        JobHost host = new JobHost((AbstractJob) Class.forName(args[0]).getDeclaredConstructor().newInstance());
        // The variable must be set before start, because TeamCodeTest shows the team code being
        // checked inside start.
        host.setVariable("Team_Code", args[1]);
        try {
            host.start();
            for (String line : Files.readAllLines(Paths.get(args[2]))) {
                // A blank line splits into one empty field, so the check below skips it along with
                // lines whose first field starts with #.
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                switch (f[0]) {
                    case "bidask":
                        // Layout is bidask <instrument> <bid> <ask> <bidSize> <askSize>, for
                        // example "bidask WUS1~C3-E 99 100 1 1", in the same order JobHost.bidAsk
                        // takes them.
                        host.bidAsk(f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                                Integer.parseInt(f[4]), Integer.parseInt(f[5]));
                        break;
                    case "fill":
                    case "quote":
                        // fill and quote share the layout <orderQuoteId> <price> <quantity>, and
                        // only the event word sets isQuote.
                        host.trade(Long.parseLong(f[1]), Double.parseDouble(f[2]), Long.parseLong(f[3]), f[0].equals("quote"));
                        break;
                    case "signal":
                        // Orders are read as triples <side> <price> <strike>, so "signal BID 10.6
                        // 100 OFFER 5.5 105" has 7 fields and (7-1)/3 = 2 orders. Trailing fields
                        // short of a full triple are dropped by the integer division.
                        BrokerSignal.Order[] orders = new BrokerSignal.Order[(f.length - 1) / 3];
                        for (int i = 0; i < orders.length; i++) {
                            orders[i] = new BrokerSignal.Order(Double.parseDouble(f[3 * i + 2]), Double.parseDouble(f[3 * i + 3]),
                                    BrokerSignal.Order.Side.valueOf(f[3 * i + 1]));
                        }
                        host.signal(new BrokerSignal(orders));
                        break;
                    default:
                        throw new IllegalArgumentException("unknown event: " + line);
                }
            }
        } catch (JobHost.JobFailed e) {
            System.out.println("job failed: " + e.getMessage());
            System.exit(1);
        }
    }
}
