// Stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        EntityAttributeCreationEvent.SETS.get(type).values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float getHealth() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, (float) m_21051_(Attributes.f_22276_).getValue())); }
    public boolean isAlive() { return health > 0; }
    public ItemStack m_21205_() { return mainHand; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { mainHand = stack; }
    public void m_8107_() {}
    protected void m_7472_(DamageSource source, int lootingLevel, boolean recentlyHit) {}

    /**
     * No armour, no invulnerability ticks and no return value, unlike the game; death runs the
     * loot drop immediately.
     */
    public void hurt(DamageSource source, float amount) {
        if (!isAlive()) return;
        m_21153_(health - amount);
        if (!isAlive()) m_7472_(source, 0, true);
    }
}
