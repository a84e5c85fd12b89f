/*
 * Checks a team code against a fixed array using exact, case-sensitive matching.
 */
package org.belravel.cases;

public class TeamValidator {

    final static String[] teams = new String[]{"CAL1", "CAL2", "CAL3", "CAL4", "CH10", "CHI1", "CHI2", "CHI3", "CHI4", "CHI5", "CHI6", "CHI7", "CHI8", "CHI9",
        "CMU1", "CMU2", "IIT1", "ILL1", "JHU1", "JHU2", "JHU3", "RHI1", "RUT1", "TOR1", "UND1", "WUS1"};

    /**
     * Linear scan: null returns false because equals(null) is false, and a lowercase variant of a
     * listed code also fails.
     */
    public static boolean isValidTeam(String teamName) {
        for (String team : teams) {
            if (team.equals(teamName)) {
                return true;
            }
        }
        return false;
    }
}
