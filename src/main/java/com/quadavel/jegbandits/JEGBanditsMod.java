/*
 * Mod entry point that registers the bandit entity type and its spawn egg through deferred
 * registers, then wires mod-bus listeners for attributes, spawn placement and the creative tab,
 * plus the renderer on the client only. The config and both registers are attached in the
 * constructor, before the bus fires the events these listeners handle. A nested Forge-bus
 * subscriber gives non-bandit Monsters joining a level a goal to target bandits, gated by a
 * BanditConfig value.
 */
package com.quadavel.jegbandits;

import com.quadavel.jegbandits.client.ClientModEvents;
import com.quadavel.jegbandits.config.BanditConfig;
import com.quadavel.jegbandits.entity.BanditEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("jeg_bandits")
public class JEGBanditsMod {
    public static final String MODID = "jeg_bandits";

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The supplier runs only when the deferred register fires, building the type from
     * BanditEntity::new in the MONSTER category; other code reaches it through BANDIT.get() after
     * that point.
     */
    public static final RegistryObject<EntityType<BanditEntity>> BANDIT = ENTITY_TYPES.register("bandit",
            () -> EntityType.Builder.m_20704_(BanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("bandit"));

    /**
     * Passes the BANDIT RegistryObject rather than its value, so the egg does not need the entity
     * type to exist when items register; the two hex values are the egg's colours.
     */
    public static final RegistryObject<Item> BANDIT_SPAWN_EGG = ITEMS.register("bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(BANDIT, 0x4A4A4A, 0xC8B400, new Item.Properties()));

    public JEGBanditsMod() {
        // Registers the COMMON spec so the values read through BanditConfig.COMMON are loaded from
        // the mod's common config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BanditConfig.COMMON_SPEC);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both registers must be attached to the mod bus, or their suppliers never run and
        // BANDIT.get() has nothing to return.
        ENTITY_TYPES.register(modEventBus);
        ITEMS.register(modEventBus);

        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerSpawnPlacements);
        modEventBus.addListener(this::addCreative);

        // The renderer listener is added only behind this check, so client renderer classes are
        // not referenced on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ClientModEvents::registerRenderers);
        }
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Gives the bandit type the attribute set built from BanditEntity.createAttributes.
        event.put(BANDIT.get(), BanditEntity.createAttributes().m_22265_());
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {

        // Bandits spawn on the ground using the heightmap that ignores leaves and the Monster
        // predicate; OR combines this with any other predicate registered for the type, allowing a
        // spawn if either passes.
        event.register(
                BANDIT.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab matching f_256731_ receives the egg; events for other tabs add nothing.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(BANDIT_SPAWN_EGG.get());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            Entity entity = event.getEntity();
            // Acts only when the level's m_5776_ is false and the entity is a Monster; bandits are
            // skipped so they gain no goal against their own class.
            if (!event.getLevel().m_5776_() && entity instanceof Monster monster) {
                if (!(entity instanceof BanditEntity)) {
                    // Adds a NearestAttackableTargetGoal aimed at BanditEntity with 3, random
                    // interval 10, line of sight required but not reachability. Its predicate
                    // reads monstersAttackBandits on each candidate, so changing the setting
                    // affects existing monsters; when false the goal stays but never picks a
                    // target.
                    monster.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                            monster,
                            BanditEntity.class,
                            10,
                            true,
                            false,
                            e -> BanditConfig.COMMON.monstersAttackBandits.get()
                    ));
                }
            }
        }
    }
}
