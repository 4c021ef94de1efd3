// Stand-in.
package net.minecraft.nbt;

import java.util.*;

/**
 * Holds ints only, unlike the game's tag.
 */
public record CompoundTag(Map<String, Integer> ints) {
    public CompoundTag() { this(new HashMap<>()); }
    public void m_128405_(String key, int value) { ints.put(key, value); }
    public boolean m_128441_(String key) { return ints.containsKey(key); }
    public int m_128451_(String key) { return ints.getOrDefault(key, 0); }
}
