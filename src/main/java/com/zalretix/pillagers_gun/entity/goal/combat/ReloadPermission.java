/*
 * Two-value result, ALLOW or DELAY, with no fields or behaviour.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

public enum ReloadPermission {
    ALLOW,
    DELAY
}
