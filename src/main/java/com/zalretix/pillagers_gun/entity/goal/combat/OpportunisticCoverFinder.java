/*
 * Picks cover and firing spots for a mob shooting at a target. findCover gathers stand spots
 * beside solid blocks in three passes: first around the previous cover, then in a small ring scan
 * around the mob, then one rotating page of a wider ring sample. It keeps only spots where the ray
 * from the target's eyes to chest height is blocked, then scores them and picks the best. Once
 * cover is chosen, findFiringPositionCandidates lists nearby spots with a clear eye line to the
 * target, and scoreFiringPositionTie ranks them using the crowd list from nearbyFiringMobs. The
 * isValid methods recheck stored positions, and isTargetSideObstruction sorts a blocked shot by
 * where the ray hits.
 */
package com.zalretix.pillagers_gun.entity.goal.combat;

import com.zalretix.pillagers_gun.entity.goal.controller.GunRole;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no state; every search reads the level afresh on each call.
 */
public final class OpportunisticCoverFinder {
    /**
     * The paged sample covers rings 3 and 4, giving 24 + 32 = 56 horizontal offsets.
     */
    private static final int SEARCH_RADIUS = 4;
    /**
     * Rings 1 and 2 around the mob give 24 columns, each tried at three heights, so the fast pass
     * checks up to 72 obstacle blocks per call.
     */
    private static final int FAST_COVER_SCAN_RADIUS = 2;
    private static final int NORMAL_SAMPLE_MIN_RING = 3;
    private static final int PREVIOUS_COVER_SEARCH_RADIUS = 2;
    private static final int FIRING_POSITION_SEARCH_RADIUS = 2;
    private static final int MIN_VERTICAL_OFFSET = -1;
    private static final int MAX_VERTICAL_OFFSET = 2;
    private static final int FAST_MIN_VERTICAL_OFFSET = -1;
    private static final int FAST_MAX_VERTICAL_OFFSET = 1;
    private static final int FIRING_MIN_VERTICAL_OFFSET = -1;
    private static final int FIRING_MAX_VERTICAL_OFFSET = 1;
    private static final int MAX_STAND_CANDIDATES = 32;
    private static final int MAX_PREVIOUS_COVER_CANDIDATES = 20;
    /**
     * The 224 sampled offsets split into (224 + 47) / 48 = 5 pages of 48, and the last page holds
     * 32.
     */
    private static final int NORMAL_SAMPLE_PAGE_SIZE = 48;
    private static final int NORMAL_SAMPLE_INTERVAL_TICKS = 12;
    private static final int MAX_FIRING_CANDIDATES = 16;
    /**
     * This is 5.5 blocks, measured from the stand block's bottom centre to the mob's position.
     */
    private static final double MAX_COVER_DISTANCE_SQR = 30.25D;
    /**
     * The previous cover is searched around only while it is within 10 blocks of the mob.
     */
    private static final double MAX_PREVIOUS_COVER_REUSE_DISTANCE_SQR = 100.0D;
    /**
     * This is 2.5 blocks. Inside the radius-2 disc at heights -1 to 1, the largest squared offset
     * is 4 + 1 = 5, so only a previous firing spot can fail this test.
     */
    private static final double MAX_FIRING_DISTANCE_FROM_COVER_SQR = 6.25D;
    /**
     * This is 7.5 blocks from the mob.
     */
    private static final double MAX_FIRING_DISTANCE_FROM_MOB_SQR = 56.25D;
    private static final double SELF_OBSTRUCTION_DISTANCE = 3.0D;
    private static final double TARGET_OBSTRUCTION_DISTANCE = 4.0D;
    private static final double COVER_OBSTRUCTION_DISTANCE_SQR = 6.25D;
    private static final double EPSILON = 1.0E-6D;
    /**
     * Each overlapping mob costs 3, close to the 3.42 sum of every positive firing term, so a
     * crowded spot rarely wins.
     */
    private static final double FIRING_CROWD_PENALTY = 3.0D;
    private static final double FIRING_PERSONAL_SPREAD_BONUS = 0.12D;

    private OpportunisticCoverFinder() {
    }

    /**
     * Scores every collected candidate and keeps the first one with a strictly higher score. On a
     * tie the earliest inserted spot wins: previous-cover spots first, then fast-ring spots, then
     * sampled ones. Returns null when no spot passed the filters.
     */
    @Nullable
    public static BlockPos findCover(Mob mob, LivingEntity target, GunRole role, double attackRadius,
                                     @Nullable BlockPos previousCover, @Nullable BlockPos blacklistedCover) {
        Map<BlockPos, Integer> candidates = collectStandCandidates(mob, target, previousCover, blacklistedCover);
        BlockPos bestCover = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        for (Map.Entry<BlockPos, Integer> entry : candidates.entrySet()) {
            BlockPos candidate = entry.getKey();
            double score = scoreCandidate(mob, target, role, attackRadius, candidate, previousCover, entry.getValue());
            if (score > bestScore) {
                bestScore = score;
                bestCover = candidate;
            }
        }
        return bestCover;
    }

    /**
     * Rechecks stored cover with the same stand, exit and chest-blocking tests used while
     * collecting, but skips the distance and blacklist filters.
     */
    public static boolean isValidCover(Mob mob, @Nullable LivingEntity target, @Nullable BlockPos coverPos) {
        if (target == null || coverPos == null) {
            return false;
        }
        return canStandAt(mob, coverPos)
                && hasExitNeighbor(mob, coverPos)
                && blocksTargetChest(mob, target, coverPos);
    }

    /**
     * Keeps the insertion order of collectFiringCandidates, so a previous firing spot that still
     * passes comes first.
     */
    public static List<BlockPos> findFiringPositionCandidates(Mob mob, LivingEntity target, @Nullable BlockPos coverPos, @Nullable BlockPos previousFiringPos, @Nullable BlockPos blacklistedFiringPos) {
        if (coverPos == null) {
            return List.of();
        }
        Set<BlockPos> candidates = collectFiringCandidates(mob, coverPos, previousFiringPos, blacklistedFiringPos);
        List<BlockPos> result = new ArrayList<>(candidates.size());
        for (BlockPos candidate : candidates) {
            if (hasExitNeighbor(mob, candidate) && hasShotLine(mob, target, candidate)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Runs the checks cheapest first: arithmetic distance, then block lookups, then the ray cast.
     */
    public static boolean isValidFiringPosition(Mob mob, @Nullable LivingEntity target, @Nullable BlockPos firingPos, @Nullable BlockPos coverPos) {
        if (target == null || firingPos == null || coverPos == null) {
            return false;
        }
        return isNearCover(firingPos, coverPos)
                && canStandAt(mob, firingPos)
                && hasExitNeighbor(mob, firingPos)
                && hasShotLine(mob, target, firingPos);
    }

    /**
     * All three passes share one checked set, so no stand spot is evaluated twice in a call.
     */
    private static Map<BlockPos, Integer> collectStandCandidates(Mob mob, LivingEntity target,
                                                                 @Nullable BlockPos previousCover,
                                                                 @Nullable BlockPos blacklistedCover) {
        Map<BlockPos, Integer> candidates = new LinkedHashMap<>();
        Set<BlockPos> checked = new HashSet<>();

        // This pass stops at 20 candidates, which leaves at least 12 of the 32 slots for the later
        // passes.
        if (previousCover != null && distanceToMobSqr(mob, previousCover) <= MAX_PREVIOUS_COVER_REUSE_DISTANCE_SQR) {
            collectPreviousCoverCandidates(mob, target, previousCover, blacklistedCover, candidates, checked);
        }
        collectFastCoverCandidates(mob, target, blacklistedCover, candidates, checked);
        collectNormalSampledCoverCandidates(mob, target, blacklistedCover, candidates, checked);

        return candidates;
    }

    private static void collectPreviousCoverCandidates(Mob mob, LivingEntity target, BlockPos previousCover,
                                                       @Nullable BlockPos blacklistedCover,
                                                       Map<BlockPos, Integer> candidates,
                                                       Set<BlockPos> checked) {
        Level level = mob.m_9236_();
        // Every nested loop rechecks the cap, so the scan stops as soon as 20 candidates are held.
        for (int ring = 1; ring <= PREVIOUS_COVER_SEARCH_RADIUS && candidates.size() < MAX_PREVIOUS_COVER_CANDIDATES; ring++) {
            int ringSize = ringSize(ring);
            for (int i = 0; i < ringSize && candidates.size() < MAX_PREVIOUS_COVER_CANDIDATES; i++) {
                BlockPos horizontalOffset = horizontalRingOffset(ring, i);
                for (int yOffset = MIN_VERTICAL_OFFSET; yOffset <= MAX_VERTICAL_OFFSET && candidates.size() < MAX_PREVIOUS_COVER_CANDIDATES; yOffset++) {
                    // Heights run from -1 to 2 here, one higher than in the fast scan.
                    BlockPos obstacle = previousCover.m_7918_(horizontalOffset.m_123341_(), yOffset, horizontalOffset.m_123343_());
                    if (isPotentialObstacle(level, obstacle)) {
                        addStandCandidates(mob, target, obstacle, blacklistedCover, candidates, checked, MAX_PREVIOUS_COVER_CANDIDATES);
                    }
                }
            }
        }
    }

    private static void collectFastCoverCandidates(Mob mob, LivingEntity target,
                                                   @Nullable BlockPos blacklistedCover,
                                                   Map<BlockPos, Integer> candidates,
                                                   Set<BlockPos> checked) {
        Level level = mob.m_9236_();
        BlockPos mobBase = mob.m_20183_();
        for (int ring = 1; ring <= FAST_COVER_SCAN_RADIUS && candidates.size() < MAX_STAND_CANDIDATES; ring++) {
            int ringSize = ringSize(ring);
            for (int i = 0; i < ringSize && candidates.size() < MAX_STAND_CANDIDATES; i++) {
                BlockPos horizontalOffset = horizontalRingOffset(ring, i);
                for (int yOffset = FAST_MIN_VERTICAL_OFFSET; yOffset <= FAST_MAX_VERTICAL_OFFSET && candidates.size() < MAX_STAND_CANDIDATES; yOffset++) {
                    BlockPos obstacle = mobBase.m_7918_(horizontalOffset.m_123341_(), yOffset, horizontalOffset.m_123343_());
                    if (isPotentialObstacle(level, obstacle)) {
                        addStandCandidates(mob, target, obstacle, blacklistedCover, candidates, checked, MAX_STAND_CANDIDATES);
                    }
                }
            }
        }
    }

    private static void collectNormalSampledCoverCandidates(Mob mob, LivingEntity target,
                                                            @Nullable BlockPos blacklistedCover,
                                                            Map<BlockPos, Integer> candidates,
                                                            Set<BlockPos> checked) {
        // Skips every block lookup when the earlier passes already filled all 32 slots.
        if (candidates.size() >= MAX_STAND_CANDIDATES) {
            return;
        }
        Level level = mob.m_9236_();
        BlockPos mobBase = mob.m_20183_();
        int totalOffsets = normalSampleOffsetCount();
        if (totalOffsets <= 0) {
            return;
        }
        // Only one page of the outer rings is scanned per call; the page rotates with game time and mob id.
        int pageCount = (totalOffsets + NORMAL_SAMPLE_PAGE_SIZE - 1) / NORMAL_SAMPLE_PAGE_SIZE;
        // Example: at game time 1200 the epoch is 100, so a mob with id 7 gets page (100 + 7) mod
        // 5 = 2, which covers offsets 96 to 143. floorMod keeps the page non-negative for any id.
        long searchEpoch = mob.m_9236_().m_46467_() / NORMAL_SAMPLE_INTERVAL_TICKS;
        int page = Math.floorMod((int) searchEpoch + mob.m_19879_(), pageCount);
        int start = page * NORMAL_SAMPLE_PAGE_SIZE;
        // Clamps the last page so it ends at 224 instead of 240.
        int end = Math.min(totalOffsets, start + NORMAL_SAMPLE_PAGE_SIZE);

        for (int index = start; index < end && candidates.size() < MAX_STAND_CANDIDATES; index++) {
            BlockPos offset = normalSampleOffsetAt(index);
            BlockPos obstacle = mobBase.m_7918_(offset.m_123341_(), offset.m_123342_(), offset.m_123343_());
            if (isPotentialObstacle(level, obstacle)) {
                addStandCandidates(mob, target, obstacle, blacklistedCover, candidates, checked, MAX_STAND_CANDIDATES);
            }
        }
    }

    /**
     * The disc dx² + dz² ≤ 4 holds 13 columns at three heights, 39 positions in all. Scanning
     * starts at dx = -2 and stops at the cap of 16, so columns early in that order fill the set
     * first.
     */
    private static Set<BlockPos> collectFiringCandidates(Mob mob, BlockPos coverPos,
                                                        @Nullable BlockPos previousFiringPos,
                                                        @Nullable BlockPos blacklistedFiringPos) {
        Set<BlockPos> candidates = new LinkedHashSet<>();
        // The previous firing spot goes in first so it survives the cap and leads the result.
        if (previousFiringPos != null) {
            addFiringCandidate(mob, coverPos, previousFiringPos, blacklistedFiringPos, candidates);
        }
        int radiusSqr = FIRING_POSITION_SEARCH_RADIUS * FIRING_POSITION_SEARCH_RADIUS;
        for (int dx = -FIRING_POSITION_SEARCH_RADIUS; dx <= FIRING_POSITION_SEARCH_RADIUS && candidates.size() < MAX_FIRING_CANDIDATES; dx++) {
            for (int dz = -FIRING_POSITION_SEARCH_RADIUS; dz <= FIRING_POSITION_SEARCH_RADIUS && candidates.size() < MAX_FIRING_CANDIDATES; dz++) {
                if (dx * dx + dz * dz > radiusSqr) {
                    continue;
                }
                for (int yOffset = FIRING_MIN_VERTICAL_OFFSET; yOffset <= FIRING_MAX_VERTICAL_OFFSET && candidates.size() < MAX_FIRING_CANDIDATES; yOffset++) {
                    addFiringCandidate(mob, coverPos, coverPos.m_7918_(dx, yOffset, dz), blacklistedFiringPos, candidates);
                }
            }
        }
        return candidates;
    }

    /**
     * With the current constants this is (24 + 32) × 4 = 224.
     */
    private static int normalSampleOffsetCount() {
        int horizontalCount = 0;
        for (int ring = NORMAL_SAMPLE_MIN_RING; ring <= SEARCH_RADIUS; ring++) {
            horizontalCount += ringSize(ring);
        }
        int yCount = MAX_VERTICAL_OFFSET - MIN_VERTICAL_OFFSET + 1;
        return horizontalCount * yCount;
    }

    /**
     * Decodes a flat index as four heights per column, with columns listed ring by ring. Example:
     * index 30 gives column 7 and height index 2, so dy = 1 at position 7 of ring 3.
     */
    private static BlockPos normalSampleOffsetAt(int index) {
        int yCount = MAX_VERTICAL_OFFSET - MIN_VERTICAL_OFFSET + 1;
        int horizontalIndex = index / yCount;
        int yIndex = index % yCount;
        int dy = MIN_VERTICAL_OFFSET + yIndex;

        int base = 0;
        for (int ring = NORMAL_SAMPLE_MIN_RING; ring <= SEARCH_RADIUS; ring++) {
            int ringSize = ringSize(ring);
            if (horizontalIndex < base + ringSize) {
                BlockPos horizontalOffset = horizontalRingOffset(ring, horizontalIndex - base);
                return new BlockPos(horizontalOffset.m_123341_(), dy, horizontalOffset.m_123343_());
            }
            base += ringSize;
        }
        // Reached only for an index of 224 or more.
        throw new IllegalArgumentException("Cover sample index out of range: " + index);
    }

    private static int ringSize(int ring) {
        // A square ring of radius r holds (2r+1)² − (2r−1)² = 8r cells.
        return ring * 8;
    }

    // Walks the square ring edge by edge: north side, east side, south side, then west side.
    private static BlockPos horizontalRingOffset(int ring, int indexInRing) {
        if (ring <= 0) {
            return BlockPos.f_121853_;
        }
        // Example for ring 1: indices 0 to 2 give z = -1 with x from -1 to 1, indices 3 and 4 give
        // x = 1 with z = 0 and 1, indices 5 and 6 give z = 1 with x = 0 and -1, and index 7 gives
        // (-1, 0).
        int side = ring * 2;
        // The first side takes both of its corners (side + 1 cells), the next two take side cells
        // each and the last takes side − 1, which totals 8r with no corner repeated.
        if (indexInRing < side + 1) {
            return new BlockPos(-ring + indexInRing, 0, -ring);
        }
        indexInRing -= side + 1;
        if (indexInRing < side) {
            return new BlockPos(ring, 0, -ring + 1 + indexInRing);
        }
        indexInRing -= side;
        if (indexInRing < side) {
            return new BlockPos(ring - 1 - indexInRing, 0, ring);
        }
        indexInRing -= side;
        return new BlockPos(-ring, 0, ring - 1 - indexInRing);
    }

    /**
     * Tries the four horizontal neighbours of an obstacle as stand spots, stopping once the
     * caller's cap is reached.
     */
    private static void addStandCandidates(Mob mob, LivingEntity target, BlockPos obstacle,
                                           @Nullable BlockPos blacklistedCover,
                                           Map<BlockPos, Integer> candidates,
                                           Set<BlockPos> checked,
                                           int maxCandidates) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (candidates.size() >= maxCandidates) {
                return;
            }
            addStandCandidate(mob, target, obstacle.m_121945_(direction), blacklistedCover, candidates, checked);
        }
    }

    /**
     * The blacklist and distance filters run before the checked set is updated, so only in-range
     * spots are remembered. A spot is marked checked before the stand test, so a failing spot is
     * not retried in a later pass.
     */
    private static void addStandCandidate(Mob mob, LivingEntity target, BlockPos standPos,
                                          @Nullable BlockPos blacklistedCover,
                                          Map<BlockPos, Integer> candidates,
                                          Set<BlockPos> checked) {
        if (blacklistedCover != null && blacklistedCover.equals(standPos)) {
            return;
        }
        if (distanceToMobSqr(mob, standPos) > MAX_COVER_DISTANCE_SQR) {
            return;
        }
        if (!checked.add(standPos) || !canStandAt(mob, standPos)) {
            return;
        }
        int exits = countExitNeighbors(mob, standPos);
        // A spot needs at least one standable neighbour to leave by and a blocked chest ray. The
        // exit count is kept for scoring.
        if (exits > 0 && blocksTargetChest(mob, target, standPos)) {
            candidates.put(standPos.m_7949_(), exits);
        }
    }

    /**
     * Rejects the blacklisted spot, the cover block itself, spots over 2.5 blocks from cover or
     * 7.5 blocks from the mob, and duplicates. The standability test, which reads the level, runs
     * last.
     */
    private static void addFiringCandidate(Mob mob, BlockPos coverPos, BlockPos firingPos,
                                           @Nullable BlockPos blacklistedFiringPos,
                                           Set<BlockPos> candidates) {
        if (blacklistedFiringPos != null && blacklistedFiringPos.equals(firingPos)) {
            return;
        }
        if (coverPos.equals(firingPos) || !isNearCover(firingPos, coverPos)) {
            return;
        }
        if (distanceToMobSqr(mob, firingPos) > MAX_FIRING_DISTANCE_FROM_MOB_SQR) {
            return;
        }
        if (!candidates.contains(firingPos) && canStandAt(mob, firingPos)) {
            candidates.add(firingPos.m_7949_());
        }
    }

    /**
     * Cover quality carries weight 3, or 2.1 when only the chest is hidden. Example: with eyes
     * blocked, two exits, 2.75 blocks from the mob and 2 blocks from the previous cover, the score
     * is 3 + distanceScore + 0.33 + 0.2 − 0.4.
     */
    private static double scoreCandidate(Mob mob, LivingEntity target, GunRole role, double attackRadius,
                                         BlockPos coverPos, @Nullable BlockPos previousCover, int exitNeighbors) {
        boolean blocksEyes = blocksTargetEyes(mob, target, coverPos);
        double exitScore = Math.min(1.0D, exitNeighbors / 3.0D);
        double coverScore = blocksEyes ? 1.0D : 0.7D;
        double distanceScore = distancePreferenceScore(target, coverPos, attackRadius, role);
        double moveCost = Math.min(1.0D, Math.sqrt(distanceToMobSqr(mob, coverPos)) / Math.sqrt(MAX_COVER_DISTANCE_SQR));
        double previousBonus = previousCover != null
                ? Math.max(0.0D, 1.0D - Math.sqrt(coverPos.m_123331_(previousCover)) / 4.0D)
                : 0.0D;

        return coverScore * 3.0D
                + distanceScore
                + exitScore * 0.5D
                + previousBonus * 0.4D
                - moveCost * 0.8D;
    }

    /**
     * Example: a spot 1.5 blocks from cover earns (1 − 1.5 / 2.5) × 1.5 = 0.6, while each listed
     * mob whose box overlaps the widened stand box there subtracts 3.
     */
    public static double scoreFiringPositionTie(Mob mob, LivingEntity target, GunRole role, double attackRadius,
                                                BlockPos coverPos, BlockPos firingPos,
                                                @Nullable BlockPos previousFiringPos,
                                                List<Mob> nearbyMobs) {
        double distanceScore = distancePreferenceScore(target, firingPos, attackRadius, role);
        double coverDistance = Math.sqrt(firingPos.m_123331_(coverPos));
        double coverProximity = Math.max(0.0D, 1.0D - coverDistance / Math.sqrt(MAX_FIRING_DISTANCE_FROM_COVER_SQR));
        double moveCost = Math.min(1.0D, Math.sqrt(distanceToMobSqr(mob, firingPos)) / Math.sqrt(MAX_FIRING_DISTANCE_FROM_MOB_SQR));
        double previousBonus = previousFiringPos != null
                ? Math.max(0.0D, 1.0D - Math.sqrt(firingPos.m_123331_(previousFiringPos)) / 3.0D)
                : 0.0D;
        double partialCoverBonus = blocksTargetChest(mob, target, firingPos) ? 0.20D : 0.0D;
        double crowdPenalty = nearbyMobCount(mob, firingPos, nearbyMobs) * FIRING_CROWD_PENALTY;
        double spreadBonus = personalSpreadBonus(mob, firingPos);

        return distanceScore
                + coverProximity * 1.5D
                + previousBonus * 0.6D
                + partialCoverBonus
                + spreadBonus
                - crowdPenalty
                - moveCost * 0.7D;
    }

    /**
     * A block counts as an obstacle only if it passes the level's bounds check, the first state
     * test and has a non-empty shape. Positions out of bounds are never read.
     */
    private static boolean isPotentialObstacle(Level level, BlockPos pos) {
        if (!level.m_6857_().m_61937_(pos)) {
            return false;
        }
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && !state.m_60812_(level, pos).m_83281_();
    }

    /**
     * Needs a non-empty shape below and empty shapes at the position and the block above it, a
     * two-block gap. It then runs a level check on the mob's own box moved onto the block.
     */
    private static boolean canStandAt(Mob mob, BlockPos pos) {
        Level level = mob.m_9236_();
        if (!level.m_6857_().m_61937_(pos)) {
            return false;
        }

        BlockPos below = pos.m_7495_();
        if (level.m_8055_(below).m_60812_(level, below).m_83281_()) {
            return false;
        }

        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                || !level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()) {
            return false;
        }

        return level.m_45756_(mob, standBox(mob, pos));
    }

    /**
     * Searches a box around the cover, grown 4 blocks horizontally and 2 vertically, and excludes
     * the mob itself. Fetching the list once lets scoreFiringPositionTie reuse it for every
     * candidate.
     */
    public static List<Mob> nearbyFiringMobs(Mob mob, BlockPos coverPos) {
        double radius = TARGET_OBSTRUCTION_DISTANCE;
        AABB searchBox = new AABB(coverPos).m_82377_(radius, MAX_VERTICAL_OFFSET, radius);
        return mob.m_9236_().m_6443_(Mob.class, searchBox, other -> other != mob && other.m_6084_());
    }

    private static int nearbyMobCount(Mob mob, BlockPos pos, List<Mob> nearbyMobs) {
        // Widened by 0.2 horizontally so that mobs standing just beside the spot also count.
        AABB standBox = standBox(mob, pos).m_82377_(0.2D, 0.0D, 0.2D);
        int count = 0;
        for (Mob other : nearbyMobs) {
            if (standBox.m_82381_(other.m_20191_())) {
                count++;
            }
        }
        return count;
    }

    // The mob's current bounding box moved so that it stands centred on the given block.
    private static AABB standBox(Mob mob, BlockPos pos) {
        // Example: a mob at x = 10.3 placed on block x = 4 shifts by 4.5 − 10.3 = −5.8. The y
        // shift puts its feet on the block's bottom face.
        Vec3 standCenter = Vec3.m_82539_(pos);
        return mob.m_20191_().m_82386_(
                standCenter.f_82479_ - mob.m_20185_(),
                pos.m_123342_() - mob.m_20186_(),
                standCenter.f_82481_ - mob.m_20189_()
        );
    }

    /**
     * Gives the same value for the same mob and position. A hash remainder of 500 adds 500 / 999 ×
     * 0.12 ≈ 0.06, so mobs whose other scores tie tend to pick different spots.
     */
    private static double personalSpreadBonus(Mob mob, BlockPos pos) {
        int hash = 31 * mob.m_19879_() + pos.hashCode();
        return (Math.floorMod(hash, 1000) / 999.0D) * FIRING_PERSONAL_SPREAD_BONUS;
    }

    /**
     * Stops at the first standable neighbour, where countExitNeighbors checks all four.
     */
    private static boolean hasExitNeighbor(Mob mob, BlockPos pos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (canStandAt(mob, pos.m_121945_(direction))) {
                return true;
            }
        }
        return false;
    }

    private static int countExitNeighbors(Mob mob, BlockPos pos) {
        int count = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (canStandAt(mob, pos.m_121945_(direction))) {
                count++;
            }
        }
        return count;
    }

    private static boolean blocksTargetChest(Mob mob, LivingEntity target, BlockPos coverPos) {
        // The point checked is the centre of the cover block raised by the larger of 0.8 and 0.55
        // of the mob's height.
        Vec3 chest = Vec3.m_82539_(coverPos).m_82520_(0.0D, Math.max(0.8D, mob.m_20206_() * 0.55D), 0.0D);
        // The ray runs from the target's eyes to the point, and any block hit along it counts as
        // cover.
        return isBlocked(mob, target.m_146892_(), chest);
    }

    /**
     * Same test at the mob's eye height; its only use is the cover score in scoreCandidate.
     */
    private static boolean blocksTargetEyes(Mob mob, LivingEntity target, BlockPos coverPos) {
        Vec3 eyes = Vec3.m_82539_(coverPos).m_82520_(0.0D, mob.m_20192_(), 0.0D);
        return isBlocked(mob, target.m_146892_(), eyes);
    }

    /**
     * Casts from where the mob's eyes would be on the firing block to the target's eyes. clipBlock
     * ignores fluids, so water does not break a shot line.
     */
    public static boolean hasShotLine(Mob mob, @Nullable LivingEntity target, @Nullable BlockPos firingPos) {
        if (target == null || firingPos == null) {
            return false;
        }
        return !isBlocked(mob, firingEyePosition(mob, firingPos), target.m_146892_());
    }

    /**
     * Returns true only when the first block hit lies near the target rather than near the shooter
     * or its cover. Example: over 20 blocks the shooter zone is max(3, 5) = 5 and the target zone
     * is max(4, 7) = 7, so a hit 15 blocks out, 5 from the target, counts.
     */
    public static boolean isTargetSideObstruction(Mob mob, @Nullable LivingEntity target,
                                                  @Nullable Vec3 targetPosition,
                                                  @Nullable BlockPos selfCoverPos) {
        if (target == null || targetPosition == null) {
            return false;
        }
        Vec3 from = mob.m_146892_();
        double totalDistance = from.m_82554_(targetPosition);
        if (totalDistance < EPSILON) {
            return false;
        }
        BlockHitResult hitResult = clipBlock(mob, from, targetPosition);
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return false;
        }
        Vec3 hitLocation = hitResult.m_82450_();
        // The self-side test runs first, so a hit inside both zones on a short ray counts as the
        // shooter's own obstruction.
        if (isSelfSideObstruction(hitLocation, from, totalDistance, selfCoverPos)) {
            return false;
        }
        double hitToTarget = hitLocation.m_82554_(targetPosition);
        return hitToTarget <= Math.max(TARGET_OBSTRUCTION_DISTANCE, totalDistance * 0.35D);
    }

    private static Vec3 firingEyePosition(Mob mob, BlockPos firingPos) {
        return Vec3.m_82539_(firingPos).m_82520_(0.0D, mob.m_20192_(), 0.0D);
    }

    private static boolean isBlocked(Entity entity, Vec3 from, Vec3 to) {
        return clipBlock(entity, from, to).m_6662_() == HitResult.Type.BLOCK;
    }

    private static BlockHitResult clipBlock(Entity entity, Vec3 from, Vec3 to) {
        return entity.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    }

    private static boolean isSelfSideObstruction(Vec3 hitLocation, Vec3 shooterEye, double totalDistance,
                                                 @Nullable BlockPos selfCoverPos) {
        // A hit within 2.5 blocks of the mob's own cover counts as self-side whatever its distance
        // from the shooter.
        if (selfCoverPos != null && selfCoverPos.m_203193_(hitLocation) <= COVER_OBSTRUCTION_DISTANCE_SQR) {
            return true;
        }
        double hitToShooter = hitLocation.m_82554_(shooterEye);
        return hitToShooter <= Math.max(SELF_OBSTRUCTION_DISTANCE, totalDistance * 0.25D);
    }

    /**
     * Peaks at 1 when target distance over attackRadius sits at the middle of the role's preferred
     * range, and falls linearly to 0. Example with a range of 0.5 to 0.9: the centre is 0.7, the
     * tolerance 0.2 + 0.2 = 0.4, and a ratio of 0.9 scores 1 − 0.2 / 0.4 = 0.5.
     */
    private static double distancePreferenceScore(LivingEntity target, BlockPos coverPos, double attackRadius, GunRole role) {
        if (attackRadius <= EPSILON) {
            return 0.0D;
        }
        CombatMovementProfile profile = CombatMovementProfile.forRole(role);
        double distanceRatio = Math.sqrt(coverPos.m_203193_(target.m_20182_())) / attackRadius;
        double preferredCenter = (profile.preferredMinRatio() + profile.preferredMaxRatio()) * 0.5D;
        // The 0.1 floor keeps the divisor positive even for an inverted range.
        double tolerance = Math.max(0.1D, (profile.preferredMaxRatio() - profile.preferredMinRatio()) * 0.5D + 0.2D);
        return clamp(1.0D - Math.abs(distanceRatio - preferredCenter) / tolerance, 0.0D, 1.0D);
    }

    /**
     * Measures from the block's bottom centre, where a mob standing there would be placed.
     */
    private static double distanceToMobSqr(Mob mob, BlockPos pos) {
        double dx = pos.m_123341_() + 0.5D - mob.m_20185_();
        double dy = pos.m_123342_() - mob.m_20186_();
        double dz = pos.m_123343_() + 0.5D - mob.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Uses squared block-coordinate distance, so an offset of (2, 1, 0) gives 5 and passes.
     */
    private static boolean isNearCover(BlockPos firingPos, BlockPos coverPos) {
        return firingPos.m_123331_(coverPos) <= MAX_FIRING_DISTANCE_FROM_COVER_SQR;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
