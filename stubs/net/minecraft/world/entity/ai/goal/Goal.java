// Stand-in.
package net.minecraft.world.entity.ai.goal;

public class Goal {
    /**
     * Abstract in the game; false here.
     */
    public boolean canUse() { return false; }
    public void m_8037_() {}
}
