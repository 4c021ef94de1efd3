// Stand-in.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.tags.TagKey;

public class Block {
    /**
     * Tags are fixed here, not read from a registry.
     */
    public final List<TagKey<Block>> tags;

    @SafeVarargs
    public Block(TagKey<Block>... tags) { this.tags = List.of(tags); }
}
