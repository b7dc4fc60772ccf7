// Stand-in for Forge 47: ForgeConfigSpec (values with defaults, no file); not the real code.
package net.minecraftforge.common;
import java.util.List;
import java.util.function.Predicate;
public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... comment) { return this; }
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public BooleanValue define(String name, boolean def) { return new BooleanValue(def); }
        /**
         * Name and bounds are ignored here; Forge stores the value in a config file and corrects
         * out-of-range entries on load.
         */
        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(def); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(def); }
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> check) { return new ConfigValue<>(def); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
    public static class ConfigValue<T> {
        private T value;
        ConfigValue(T def) { value = def; }
        public T get() { return value; }
        public void set(T v) { value = v; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int d) { super(d); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double d) { super(d); } }
}
