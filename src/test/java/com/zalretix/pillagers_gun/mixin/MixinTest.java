/*
 * Checks the four mixins without a mixin runtime: each private handler is called by reflection on
 * an instance built by the test, and the test reads the result from a CallbackInfoReturnable it
 * made itself. P mixes the pillager mixin class with IMob, using plain fields for the charging
 * flag and the last target position. The listener `on` is registered on the Forge event bus only
 * during the TACZ test. It records the target position the event carries and raises the inaccuracy
 * by 1. The last test reads the mixin JSON configs and the refmap from the classpath.
 */
package com.zalretix.pillagers_gun.mixin;

import static com.zalretix.pillagers_gun.TestWorld.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.entity.monster.AbstractIllager.IllagerArmPose.*;
import static org.junit.jupiter.api.Assertions.*;
import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.google.gson.*;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.zalretix.pillagers_gun.api.IMob;
import com.zalretix.pillagers_gun.event.GunInaccuracyEvent;
import com.zalretix.pillagers_gun.init.PillagersGunItems;
import com.zalretix.pillagers_gun.mixin.sbw.ProjectileEntityMixin;
import com.zalretix.pillagers_gun.mixin.tacz.ModernKineticGunItemMixin;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinTest {
    /**
     * JUnit 5 makes a new instance for each test method by default, so every test gets its own
     * level and runs boot() again.
     */
    Level level = level();
    Vec3 seen;

    { boot(); }

    // Runs the mixin's private handler on self.
    static Object run(Class<?> c, Object self, Object... args) throws Exception {
        // getDeclaredMethods has no fixed order, so the pick stands for the handler only while the
        // mixin class declares a single private method.
        Method m = Arrays.stream(c.getDeclaredMethods()).filter(x -> Modifier.isPrivate(x.getModifiers())).findFirst().get();
        // The handler is private, so it cannot be invoked without setAccessible.
        m.setAccessible(true);
        return m.invoke(self, args);
    }

    // A pillager merged with PillagerMixin and MobMixin.
    class P extends PillagerMixin implements IMob {
        /**
         * c backs both m_33309_ and m_6136_, so the test can switch the charging state by
         * assigning p.c directly.
         */
        boolean c;
        /**
         * The value the IMob accessors hand out. The TACZ test expects the event to receive this
         * same instance.
         */
        Vec3 v;
        P(EntityType t) { super(t, level); }
        public boolean m_33309_() { return c; }
        public void m_6136_(boolean b) { c = b; }
        public Vec3 getPillagersGun$targetLastPositon() { return v; }
        public void setPillagersGun$targetLastPositon(Vec3 p) { v = p; }
        /**
         * ATTACKING stands for the game's own pose. If the handler leaves the callback alone,
         * pose() returns ATTACKING; otherwise it returns the replacement.
         */
        Object pose() throws Exception { var cir = new CallbackInfoReturnable<>("getArmPose", true, ATTACKING); run(PillagerMixin.class, this, cir); return cir.getReturnValue(); }
    }

    // A gun gives the crossbow hold (charge while charging) pose; other items keep the game's
    @Test void pillagerArmPose() throws Exception {
        // A plain Item is not a gun, so the pose must stay ATTACKING.
        P p = arm(new P(f_20513_), () -> new Item(new Item.Properties()));
        assertEquals(ATTACKING, p.pose());
        assertEquals(CROSSBOW_HOLD, arm(p, PillagersGunItems.ASSAULT_RIFLE).pose());
        p.c = true;
        // Same gun, but now charging, so the crossbow charge pose replaces the hold pose.
        assertEquals(CROSSBOW_CHARGE, p.pose());
    }

    /**
     * Adds exactly 1, so every spread that goes through the event ends up 1 above the value for
     * the gun type.
     */
    @SubscribeEvent public void on(GunInaccuracyEvent e) { seen = e.getLastTargetPosition(); e.setInaccuracy(e.getInaccuracy() + 1); }

    // Gunner kinetic bullets get max(own, type value via event, +8 stunned); other shots keep theirs
    @Test void taczGunnerInaccuracy() throws Exception {
        // Only ids mt:sniper and mt:rifle are put in the map. "none" is left out, so its
        // TimelessAPI lookup is empty and the shot keeps its own inaccuracy.
        for (String t : List.of("sniper", "rifle")) TimelessAPI.GUNS.put(new ResourceLocation("mt", t), new CommonGunIndex(t));
        P g = new P(f_20513_);
        g.v = new Vec3(1, 2, 3);
        // The try/finally unregisters the listener, so it cannot add 1 in other tests that share
        // the static bus.
        MinecraftForge.EVENT_BUS.register(this);
        try {
            // Expected values in order: sniper 2.5 and rifle 5 from the event; sniper with its own
            // 3 keeps 3, because 3 is larger than 2.5. A vex-typed P, a Player and an unknown gun
            // id all keep their own 1.
            assertEquals(List.of(2.5F, 5F, 3F, 1F, 1F, 1F), List.of(spread("sniper", g, 1), spread("rifle", g, 1), spread("sniper", g, 3),
                    spread("rifle", new P(f_20491_), 1), spread("rifle", new Player(level), 1), spread("none", g, 1)));
            assertSame(g.v, seen);
            g.getPersistentData().m_128379_("ShootByGun", true);
            g.f_20916_ = 10;
            // With the ShootByGun flag and f_20916_ at 10, the +8 is added: 2.5 + 8 = 10.5.
            assertEquals(10.5F, spread("sniper", g, 1));
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
    }

    Object spread(String id, LivingEntity shooter, float in) throws Exception {
        // An anonymous subclass gives an instance of the mixin class to call the handler on.
        Item gun = new ModernKineticGunItemMixin(new Item.Properties()) {};
        ItemStack s = new ItemStack(gun);
        // IGun.getGunId reads "GunId", so "mt:" + id resolves to the entries put in
        // TimelessAPI.GUNS.
        s.m_41784_().m_128359_("GunId", "mt:" + id);
        var b = new EntityKineticBullet(Builder.m_20704_(EntityKineticBullet::new, MobCategory.MISC).m_20712_("b"), level);
        // The first argument is the inaccuracy value passed to the handler. The rest follow
        // doBulletSpread's parameters, with the same value again as its inaccuracy. The handler's
        // return value is the spread that the test compares.
        return run(ModernKineticGunItemMixin.class, gun, in, new ShooterDataHolder(), s, shooter, b, 1, 5F, in, 0F, 0F);
    }

    // A pillager's SBW shot skips a pillager, keeps the normal result on a golem
    @Test void sbwProjectileSkipsAllies() throws Exception {
        String sup = "com/atsuishio/superbwarfare/entity/projectile/ProjectileEntity";
        // ISO-8859-1 maps each byte to one char and back, so the class bytes survive the string
        // edits. The java/lang/Object name entry is swapped for the ProjectileEntity path, with
        // its length char rewritten to match, so the loaded class gets ProjectileEntity as its
        // superclass.
        byte[] b = new String(ProjectileEntityMixin.class.getResourceAsStream("ProjectileEntityMixin.class").readAllBytes(), ISO_8859_1)
                .replace("\1\0\20java/lang/Object", "\1\0" + (char) sup.length() + sup).replaceFirst("(?s)\4!(.{4}\0{5}\2)", "\0!$1").getBytes(ISO_8859_1);
        // The child loader's parent is the test's loader, so the rewritten class can find
        // ProjectileEntity. A null name lets defineClass take the name from the bytes.
        Class<?> k = new ClassLoader(getClass().getClassLoader()) { Class<?> d() { return defineClass(null, b, 0, b.length); } }.d();
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        // allocateInstance creates the object without running any constructor.
        ProjectileEntity p = (ProjectileEntity) f.getType().getMethod("allocateInstance", Class.class).invoke(f.get(null), k);
        // The projectile's owner is a spawned pillager, so both targets below are judged against a
        // pillager shooter.
        p.m_5602_(spawn(level, f_20513_, 0, 0));
        for (Entity e : List.of(spawn(level, f_20513_, 0, 5), spawn(level, f_20460_, 0, 5))) {
            var cir = new CallbackInfoReturnable<>("getHitResult", true);
            run(k, p, e, Vec3.f_82478_, Vec3.f_82478_, cir);
            // Only the pillager target cancels the call. The golem leaves it uncancelled, so the
            // normal hit test would go ahead. Neither sets a return value.
            assertEquals(e.m_6095_() == f_20513_, cir.isCancelled());
            assertNull(cir.getReturnValue());
        }
    }

    // Configs name the 4 mixins, TACZ/SBW ones not required; refmap maps getArmPose to m_6768_
    @Test void mixinConfigs() {
        JsonObject core = json("pillagers_gun.mixins.json"), compat = json("pillagers_gun.compat.mixins.json");
        assertEquals(Set.of("MobMixin", "PillagerMixin"), names(core));
        assertEquals(Set.of("tacz.ModernKineticGunItemMixin", "sbw.ProjectileEntityMixin"), names(compat));
        assertFalse(compat.get("required").getAsBoolean());
        // The refmap file name comes from the core config itself, so the lookup fails if that
        // config names a missing resource.
        assertTrue(json(core.get("refmap").getAsString()).getAsJsonObject("mappings").getAsJsonObject("com/zalretix/pillagers_gun/mixin/PillagerMixin")
                .get("getArmPose").getAsString().contains("m_6768_()"));
    }

    JsonObject json(String n) { return JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/" + n))).getAsJsonObject(); }

    /**
     * A set makes the comparison ignore the order of the mixins in the JSON.
     */
    static Set<?> names(JsonObject c) { return new HashSet<>(new Gson().fromJson(c.get("mixins"), List.class)); }
}
