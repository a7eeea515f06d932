// Stand-in for Forge 47's DeferredRegister: on register(bus) each entry goes into REGISTRY under modid:name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
    public static final Map<String, Object> REGISTRY = new HashMap<>();
    private final Map<String, Supplier<?>> entries = new LinkedHashMap<>();
    private final String modid;

    private DeferredRegister(String modid) { this.modid = modid; }

    public static <T> DeferredRegister<T> create(Object registry, String modid) { return new DeferredRegister<>(modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        String id = modid + ":" + name;
        entries.put(id, supplier);
        return new RegistryObject<>(id);
    }

    /**
     * Calls each supplier at once, whereas Forge defers them to the registry event fired on the
     * bus.
     */
    public void register(IEventBus bus) { entries.forEach((id, supplier) -> REGISTRY.put(id, supplier.get())); }
}
