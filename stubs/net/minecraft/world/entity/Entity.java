// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final EntityType<?> type;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_;
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Shares the level's random; the game gives each entity its own.
        this.f_19796_ = level.m_213780_();
        m_8097_();
    }

    protected void m_8097_() {}
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
    public Level m_9236_() { return level; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 position() { return position; }
    public Vec3 m_20299_(float partialTick) { return new Vec3(position.x(), position.y() + type.height() * 0.85, position.z()); }
    /**
     * Records the stack; the game spawns an item entity.
     */
    public void m_19983_(ItemStack stack) { level.drops.add(stack); }
}
