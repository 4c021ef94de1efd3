// Stand-in.
package ttv.migami.jeg.item;

import net.minecraft.world.item.*;
import ttv.migami.jeg.common.Gun;

public class GunItem extends Item {
    private final Gun gun;

    public GunItem(Properties properties, Gun gun) { super(properties); this.gun = gun; }

    /**
     * The stack is ignored here, while the mod's GunItem applies changes stored on the stack.
     */
    public Gun getModifiedGun(ItemStack stack) { return gun; }
}
