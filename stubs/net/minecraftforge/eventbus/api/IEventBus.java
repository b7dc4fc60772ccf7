// Stand-in for Forge 47: IEventBus; not the real code.
package net.minecraftforge.eventbus.api;
public interface IEventBus {
    void register(Object target);
    void unregister(Object target);
    boolean post(Event event); // true when canceled
}
