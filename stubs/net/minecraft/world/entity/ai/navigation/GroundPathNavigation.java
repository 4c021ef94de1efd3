// Stand-in.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    /**
     * The flag is only stored here, and no path search reads it as Minecraft's does.
     */
    public void m_26477_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
    public boolean canOpenDoors() { return canOpenDoors; }
}
