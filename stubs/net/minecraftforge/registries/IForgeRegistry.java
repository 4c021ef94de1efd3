// Stand-in.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public V getValue(ResourceLocation key) { return entries.get(key); }
    /**
     * It overwrites silently here, while Forge rejects registering outside its register event.
     */
    public void register(ResourceLocation key, V value) { entries.put(key, value); }

    public ResourceLocation getKey(V value) {
        for (var entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
