// Stand-in.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double value;

    public AttributeInstance(double value) { this.value = value; }
    /**
     * Base value only; modifiers aren't applied here.
     */
    public double getValue() { return value; }
    public void m_22100_(double value) { this.value = value; }
}
