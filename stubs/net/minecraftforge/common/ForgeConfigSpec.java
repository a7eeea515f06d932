// Stand-in for Forge 47's ForgeConfigSpec: each value gives its default.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public final class ForgeConfigSpec {
    public static class ConfigValue<T> {
        private final T value;

        ConfigValue(T value) { this.value = value; }

        /**
         * Always gives the default, whereas Forge gives the value loaded from the config file.
         */
        public T get() { return value; }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int value) { super(value); }
    }

    public static final class Builder {
        public Builder comment(String... lines) { return this; }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> validator) {
            return new ConfigValue<>(defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
