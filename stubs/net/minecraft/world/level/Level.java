// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** A server level. Blocks absent from the map are air. */
public class Level implements ServerLevelAccessor {
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random;

    public Level(RandomSource random) { this.random = random; }

    public RandomSource m_213780_() { return random; }
    public boolean m_5776_() { return false; }
    /**
     * An absent position gives null here, while Minecraft's level gives an air block state
     * instead.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.get(pos); }
    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, new BlockState(block)); }
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) { return blocks.remove(pos) != null; }

    public void addFreshEntity(Entity entity) {
        // The event is posted but any outcome is ignored, while in Forge a canceled join event
        // keeps the entity out of the level.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
    }

    public void tick() {
        for (Entity entity : entities) if (entity instanceof LivingEntity living && living.isAlive()) living.m_8107_();
    }

    public BlockHitResult m_45547_(ClipContext context) {
        for (double t = 0; t <= 1; t += 0.005) {
            Vec3 at = context.from().lerp(context.to(), t);
            BlockPos pos = new BlockPos((int) Math.floor(at.x()), (int) Math.floor(at.y()), (int) Math.floor(at.z()));
            if (blocks.containsKey(pos)) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, null);
    }
}
