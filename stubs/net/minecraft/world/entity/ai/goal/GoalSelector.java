// Stand-in for Minecraft 1.20.1: GoalSelector; running goals tick every tick; not the real code.
package net.minecraft.world.entity.ai.goal;
import java.util.*;
public class GoalSelector {
    static class Wrapped { int priority; Goal goal; boolean running; }
    final List<Wrapped> goals = new ArrayList<>();
    public void m_25352_(int priority, Goal goal) { Wrapped w = new Wrapped(); w.priority = priority; w.goal = goal; goals.add(w); }
    // A goal starts when no running goal sharing a flag has a priority number <= its own, and displaces the rest.
    public void m_25373_() {
        List<Wrapped> all = List.copyOf(goals);
        for (Wrapped w : all) if (w.running && !w.goal.m_8045_()) stop(w);
        for (Wrapped w : all) {
            if (w.running || all.stream().anyMatch(o -> o.running && o.priority <= w.priority && shares(o, w)) || !w.goal.m_8036_()) continue;
            for (Wrapped o : all) if (o.running && shares(o, w)) stop(o);
            w.running = true; w.goal.m_8056_();
        }
        for (Wrapped w : all) if (w.running) w.goal.m_8037_();
    }
    static void stop(Wrapped w) { w.running = false; w.goal.m_8041_(); }
    static boolean shares(Wrapped a, Wrapped b) { return !Collections.disjoint(a.goal.m_7684_(), b.goal.m_7684_()); }
}
