/*
 * Picks a fire-team policy from member counts of the team's composition.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

enum FireTeamPolicy {
    STANDARD,
    WHOLE_MAGAZINE_ALTERNATION;

    static FireTeamPolicy forComposition(int tacticalMemberCount, int coverageMemberCount) {
        // Only exactly 2 and 2 alternate whole magazines; for example (2, 3) or (3, 2) gives
        // STANDARD.
        return tacticalMemberCount == 2 && coverageMemberCount == 2 ? WHOLE_MAGAZINE_ALTERNATION : STANDARD;
    }
}
