// Stand-in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, e -> true); }

    /**
     * The interval, mustSee and mustReach arguments are ignored, so it searches on every call,
     * while Minecraft's goal searches only at random intervals and can require sight or a
     * reachable path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean canUse() { return mob.m_5448_() == null || !mob.m_5448_().isAlive(); }

    @Override
    public void m_8037_() {
        double range = mob.m_21051_(Attributes.f_22277_).getValue();
        mob.m_9236_().entities.stream().filter(targetType::isInstance).map(targetType::cast)
                .filter(e -> e != mob && e.isAlive() && e.position().distanceTo(mob.position()) <= range && selector.test(e))
                .min(Comparator.comparingDouble(e -> e.position().distanceTo(mob.position())))
                .ifPresentOrElse(mob::setTarget, () -> mob.setTarget(null));
    }
}
