/*
 * Outcome reported by each reload tick: still reloading, finished, or failed.
 */
package com.zalretix.pillagers_gun.entity.goal.controller;

public enum GunReloadResult {
    RELOADING,
    RELOADED,
    FAILED
}
