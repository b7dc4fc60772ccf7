package com.zalretix.pillagers_gun.util;

import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

// Picks with chance weight / total; weights <= 0 never win, and with none positive nothing is picked.
public final class WeightedRandom {
    public record Entry<T>(T value, double weight) {}

    public static <T> Entry<T> entry(T value, double weight) { return new Entry<>(value, weight); }

    public static <T> Optional<T> pick(RandomSource random, List<Entry<T>> entries) {
        double total = entries.stream().mapToDouble(e -> Math.max(0, e.weight())).sum();
        double roll = random.m_188500_() * total;
        T last = null;
        for (Entry<T> entry : entries) {
            if (entry.weight() > 0) {
                last = entry.value();
                if ((roll -= entry.weight()) < 0) return Optional.of(last);
            }
        }
        // Rounding can leave a sliver past the end: the last positive entry takes it.
        return Optional.ofNullable(last);
    }
}
