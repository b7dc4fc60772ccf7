// Stand-in for Forge 47: EventBus (calls @SubscribeEvent methods by parameter type); not the real code.
package net.minecraftforge.eventbus;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.*;
public class EventBus implements IEventBus {
    private record Listener(Object target, Method method) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // A Class gives its public static listeners, an object its public instance ones.
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) {
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) throw new IllegalArgumentException(m + " must take one Event");
                listeners.add(new Listener(target, m));
            }
    }
    public void unregister(Object target) { listeners.removeIf(l -> l.target == target); }
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Every later listener is skipped once the event is canceled; Forge still calls those
            // marked receiveCanceled, and it orders listeners by priority, not by registration.
            if (event.isCanceled()) break;
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            try { l.method.invoke(l.target instanceof Class ? null : l.target, event); }
            catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }
        return event.isCanceled();
    }
}
