// Stand-in.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec) {
    /**
     * Only COMMON here, while Forge also has CLIENT and SERVER types.
     */
    public enum Type { COMMON }
}
