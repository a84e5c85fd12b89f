/*
 * Checks that each of the three case jobs refuses to start unless Team_Code holds a listed code,
 * and probes TeamValidator directly. The case implementations are null because only start is
 * exercised.
 */
package org.belravel.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.optionscity.freeway.api.AbstractJob;
import com.optionscity.freeway.api.JobHost;

public class TeamCodeTest {

    static void assertEveryJobFailsToStart(String teamCode, String reason) {
        for (AbstractJob job : new AbstractJob[]{
            new AbstractCase1() {
                public Case1 getCase1Implementation() {
                    return null;
                }
            },
            new AbstractCase2() {
                public Case2 getCase2Implementation() {
                    return null;
                }
            },
            new AbstractCase3() {
                public Case3 getCase3Implementation() {
                    return null;
                }
            }}) {
            JobHost host = new JobHost(job);
            host.setVariable("Team_Code", teamCode);
            // assertThrows returns the thrown JobFailed, so its message can be compared with the
            // exact reason passed to failJob.
            assertEquals(reason, assertThrows(JobHost.JobFailed.class, host::start).getMessage());
        }
    }

    @Test
    public void emptyOrUnknownTeamCodeFailsTheJob() {
        // The empty code and the lowercase form of the valid WUS1 get different reasons, so the
        // code check is case-sensitive.
        assertEveryJobFailsToStart("", "Please set your Team_Code in the configuration");
        assertEveryJobFailsToStart("wus1", "Your specified team code is invalid.  Please check with your team lead to obtain the team code");
    }

    @Test
    public void onlyListedCodesAreValid() {
        // WUS, a prefix of a valid code, is rejected.
        assertFalse(TeamValidator.isValidTeam("WUS"));
        // A null code gives false instead of throwing.
        assertFalse(TeamValidator.isValidTeam(null));
    }
}
