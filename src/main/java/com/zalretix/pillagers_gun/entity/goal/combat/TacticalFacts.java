/*
 * Immutable flags fed to role tactics; ordinaryOutputAllowed is false only when output is required
 * and hasOrdinaryFireOutput is false.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public record TacticalFacts(boolean ordinaryOutputRequired,
                            boolean hasOrdinaryFireOutput,
                            boolean hasOutputVacancy,
                            boolean hasTacticalPartners,
                            boolean lowFireHealth,
                            boolean canSuppressObstructedTarget) {

    /**
     * All false, so ordinary output counts as allowed.
     */
    public static final TacticalFacts NO_TACTICS =
            new TacticalFacts(false, false, false, false, false, false);

    public boolean ordinaryOutputAllowed() {
        return !ordinaryOutputRequired || hasOrdinaryFireOutput;
    }
}
