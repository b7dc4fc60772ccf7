// Stand-in for Minecraft 1.20.1 + Forge: ProjectileUtil; not the real code.
package net.minecraft.world.entity.projectile;
import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public final class ProjectileUtil {
    public static InteractionHand getWeaponHoldingHand(LivingEntity e, Predicate<Item> p) { return p.test(e.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND; }
    // The closest entity whose box, grown by 0.3, the segment enters; null when none.
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        EntityHitResult best = null;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
            Vec3 at = e.m_20191_().m_82400_(0.3).m_82371_(from, to).orElse(null);
            if (at != null && (best == null || from.m_82557_(at) < from.m_82557_(best.m_82450_()))) best = new EntityHitResult(e, at);
        }
        return best;
    }
}
