package com.zalretix.pillagers_gun.compat.tacz;

import javax.annotation.Nullable;

public final class TaczCompat {
    private TaczCompat() {
    }

    /**
     * A mob's base spread for a TACZ gun type: long guns are steadier than close-range ones. An
     * unknown or missing type gives the fallback.
     */
    public static double getInaccuracy(@Nullable String gunType, float fallback) {
        if (gunType == null) {
            return fallback;
        }
        return switch (gunType) {
            case "sniper" -> 1.5;
            case "rifle" -> 4.0;
            case "rpg" -> 3.0;
            case "pistol" -> 5.0;
            case "smg" -> 6.0;
            case "mg" -> 7.0;
            case "shotgun" -> 8.0;
            default -> fallback;
        };
    }
}
