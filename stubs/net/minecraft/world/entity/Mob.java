// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new GroundPathNavigation();
    private LivingEntity target;
    private float mainHandDropChance = 0.085F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {}
    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    protected void m_21409_(EquipmentSlot slot, float chance) { mainHandDropChance = chance; }

    /**
     * Draws nothing; the game rolls a follow-range bonus and handedness here.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag) { return groupData; }

    @Override
    public void m_8107_() {
        if (!m_9236_().m_5776_()) {
            f_21346_.tick();
            f_21345_.tick();
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {
        // No looting, and the hand stays filled, unlike the game.
        if (!m_21205_().m_41619_() && f_19796_.m_188501_() < mainHandDropChance) m_19983_(m_21205_());
    }
}
