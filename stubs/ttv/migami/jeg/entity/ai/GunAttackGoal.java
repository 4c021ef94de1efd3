// Stand-in.
package ttv.migami.jeg.entity.ai;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class GunAttackGoal<T extends PathfinderMob> extends Goal {
    protected final T shooter;
    protected int seeTime;
    private final double stopRange;

    public GunAttackGoal(T shooter, double stopRange, float speed, AIType aiType, int difficulty) { this.shooter = shooter; this.stopRange = stopRange; }

    @Override
    public boolean canUse() { return shooter.m_5448_() != null && shooter.m_5448_().isAlive(); }

    @Override
    public void m_8037_() {
        LivingEntity target = shooter.m_5448_();
        CompoundTag gun = shooter.m_21205_().m_41784_();
        if (++seeTime % 10 == 0 && shooter.position().distanceTo(target.position()) <= stopRange && gun.m_128451_("AmmoCount") > 0) {
            gun.m_128405_("AmmoCount", gun.m_128451_("AmmoCount") - 1);
            target.hurt(new DamageSource(), (float) shooter.m_21051_(Attributes.f_22281_).getValue());
        }
    }
}
