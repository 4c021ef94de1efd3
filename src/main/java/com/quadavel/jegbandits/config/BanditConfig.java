/*
 * Declares the mod's common config: two aggro toggles and two behaviour toggles, each a boolean
 * defaulting to true. The static block builds the spec and the Common holder together, so COMMON's
 * values are bound to COMMON_SPEC, which the mod registers; callers read a value with get() at use
 * time.
 */
package com.quadavel.jegbandits.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class BanditConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure runs Common's constructor with the builder, then returns the built spec paired
        // with that instance.
        Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue banditsAttackMonsters;
        public final ForgeConfigSpec.BooleanValue monstersAttackBandits;

        public final ForgeConfigSpec.BooleanValue canBreakWindows;

        public final ForgeConfigSpec.BooleanValue canOpenDoors;

        public Common(ForgeConfigSpec.Builder builder) {

            // push and pop nest the keys, so this one is stored as
            // AggroSettings.banditsAttackMonsters; each push needs its pop, or later keys land
            // inside this section.
            builder.push("AggroSettings");

            banditsAttackMonsters = builder
                    .comment("If true, Bandits will attack other hostile mobs (Monsters).")
                    .define("banditsAttackMonsters", true);

            monstersAttackBandits = builder
                    .comment("If true, other hostile mobs (Monsters) will attack Bandits.")
                    .define("monstersAttackBandits", true);
            builder.pop();

            builder.push("BehaviorSettings");

            canBreakWindows = builder
                    .comment("If true, Bandits will break glass blocks to shoot.")
                    .define("canBreakWindows", true);

            canOpenDoors = builder
                    .comment("If true, Bandits will open doors.")
                    .define("canOpenDoors", true);

            builder.pop();
        }
    }
}
