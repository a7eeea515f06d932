// Stand-in for Forge 47's RegistryObject: looks its id up in DeferredRegister.REGISTRY.
package net.minecraftforge.registries;

import java.util.Objects;

public record RegistryObject<T>(String id) {
    @SuppressWarnings("unchecked")
    public T get() { return (T) Objects.requireNonNull(DeferredRegister.REGISTRY.get(id), id); }
}
