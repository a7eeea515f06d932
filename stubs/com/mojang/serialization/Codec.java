// Stand-in for Mojang DataFixerUpper's Codec: decodes a Gson JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<T> {
    Codec<String> STRING = JsonElement::getAsString;

    /**
     * Returns the value itself, not DataFixerUpper's DataResult.
     */
    T decode(JsonElement json);

    static <A> Codec<A> unit(A value) { return json -> value; }

    default MapCodec<T> fieldOf(String name) { return obj -> decode(obj.get(name)); }

    default MapCodec<T> optionalFieldOf(String name, T defaultValue) {
        return obj -> obj.has(name) ? decode(obj.get(name)) : defaultValue;
    }
}
