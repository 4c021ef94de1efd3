// Stand-in for the game: the example host.
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.quadavel.jegbandits.JEGBanditsMod;
import com.quadavel.jegbandits.entity.BanditEntity;
import java.net.URL;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.*;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;
import ttv.migami.jeg.common.Gun;
import ttv.migami.jeg.item.GunItem;

public class ExampleHost {
    public static final EntityType<Player> PLAYER = new EntityType<>(Player::new, MobCategory.MISC, 0.6F, 1.8F, 0);
    public static final EntityType<Monster> MONSTER = new EntityType<>(Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 0);
    public static final Block STONE = new Block(), GLASS = new Block(BlockTags.f_13049_);
    public static BuildCreativeModeTabContentsEvent spawnEggs;
    public static EntityRenderersEvent.RegisterRenderers renderers;

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER, Path.of("run/config"));
        var type = JEGBanditsMod.BANDIT.get();
        var renderer = client ? (HumanoidMobRenderer<BanditEntity, ?>) renderers.providers.get(type).create(new EntityRendererProvider.Context()) : null;
        System.out.println(registrations());

        Level level = new Level(RandomSource.create(args.length > 1 ? Long.parseLong(args[1]) : 1));
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 0, z), STONE);
        BlockPos glass = new BlockPos(3, 2, 0), natural = new BlockPos(-5, 1, 6);
        level.setBlock(glass, GLASS);
        PLAYER.spawn(level, new BlockPos(0, 1, 0), MobSpawnType.NATURAL);
        for (int i = 0; i < (args.length > 2 ? Integer.parseInt(args[2]) : 4); i++) ((ForgeSpawnEggItem) JEGBanditsMod.BANDIT_SPAWN_EGG.get()).use(level, new BlockPos(6, 1, i));
        boolean passed = SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, natural, level.m_213780_());
        if (passed) type.spawn(level, natural, MobSpawnType.NATURAL);
        var monster = MONSTER.spawn(level, new BlockPos(-6, 1, 0), MobSpawnType.NATURAL);
        for (int tick = 0; tick < 25; tick++) level.tick();

        System.out.println("natural spawn " + (passed ? "passed" : "refused") + "; glass " + (level.m_8055_(glass) == null ? "broken" : "stands") + "; monster target " + name(monster.m_5448_()));
        var bandits = level.entities.stream().filter(e -> e instanceof BanditEntity).map(e -> (BanditEntity) e).toList();
        for (BanditEntity b : bandits) {
            System.out.printf("bandit variant %d: health %s/%s, follow %s, %s AmmoCount %d, target %s, opens doors %b%n", b.getVariant(), b.getHealth(),
                    b.m_21051_(Attributes.f_22276_).getValue(), b.m_21051_(Attributes.f_22277_).getValue(), b.m_21205_(),
                    b.m_21205_().m_41784_().m_128451_("AmmoCount"), name(b.m_5448_()), ((GroundPathNavigation) b.m_21573_()).canOpenDoors());
            if (!client) continue;
            renderer.getModel().m_6973_(b, 0.8F, 1F, 0F, 0F, 0F);
            System.out.println("  " + renderer.m_5478_(b) + (resource(renderer.m_5478_(b)) == null ? " missing" : " found") + ", walking arms " + arms(renderer.getModel()));
        }
        bandits.forEach(b -> b.hurt(new DamageSource(), Float.MAX_VALUE));
        System.out.println("drops: " + level.drops);
    }

    public static String registrations() {
        var type = JEGBanditsMod.BANDIT.get();
        var attributes = EntityAttributeCreationEvent.SETS.get(type).values();
        var placement = SpawnPlacements.DATA.get(type);
        return String.format("%s: %s %sx%s, range %d, health %s, speed %s, follow %s, attack %s, %s %s; tab %s; renderers %d", ForgeRegistries.ENTITY_TYPES.getKey(type),
                type.category(), type.width(), type.height(), type.trackingRange(), attributes.get(Attributes.f_22276_), attributes.get(Attributes.f_22279_),
                attributes.get(Attributes.f_22277_), attributes.get(Attributes.f_22281_), placement.placement(), placement.heightmap(),
                spawnEggs.entries.stream().map(ForgeRegistries.ITEMS::getKey).toList(), renderers == null ? 0 : renderers.providers.size());
    }

    public static List<List<Float>> arms(HumanoidModel<?> model) {
        return Stream.of(model.f_102811_, model.f_102812_).map(arm -> List.of(arm.f_104203_, arm.f_104204_, arm.f_104205_)).toList();
    }

    private static String name(Entity entity) { return entity == null ? "none" : entity.getClass().getSimpleName(); }

    public static URL resource(ResourceLocation location) { return ExampleHost.class.getResource("/assets/" + location.namespace() + "/" + location.m_135815_()); }

    /** The loader's part. */
    public static void load(Dist dist, Path configDir) throws Exception {
        URL modsToml = ExampleHost.class.getResource("/META-INF/mods.toml");
        // Reads only the first mods entry; Forge loads every mod listed in mods.toml.
        String modId = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        FMLEnvironment.dist = dist;
        IEventBus modBus = FMLJavaModLoadingContext.get().modEventBus = new IEventBus();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            Class<?> modClass = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
            if (!modClass.isAnnotationPresent(Mod.class) || !modClass.getAnnotation(Mod.class).value().equals(modId)) continue;
            modClass.getDeclaredConstructor().newInstance();
            // Subscribers are found only as nested classes of the @Mod class, and their dist
            // setting is ignored; Forge registers any annotated class in the mod for the matching
            // dist.
            for (Class<?> nested : modClass.getDeclaredClasses()) {
                Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : modBus).register(nested);
            }
        }
        Files.createDirectories(configDir);
        for (ModConfig config : ModLoadingContext.get().configs) config.spec().load(configDir.resolve(modId + "-" + config.type().name().toLowerCase() + ".toml"));

        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:stone"), STONE);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:glass"), GLASS);
        for (String gun : ("revolver semi_auto_pistol custom_smg dummy_tommy double_barrel_shotgun pump_shotgun repeating_shotgun service_rifle assault_rifle"
                + " combat_rifle subsonic_rifle bolt_action_rifle infantry_rifle light_machine_gun rocket_launcher").split(" ")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation("jeg", gun), new GunItem(new Item.Properties(), new Gun(new Gun.Reloads(12))));
        }
        for (String item : ("reflex_sight monocle_sight holographic_sight combat_scope telescopic_sight light_grip vertical_grip angled_grip makeshift_stock light_stock"
                + " tactical_stock silencer extended_mag drum_mag pistol_ammo rifle_ammo shotgun_shell handmade_shell rocket").split(" ")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation("jeg", item), new Item(new Item.Properties()));
        }
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        // The player gets only max health 20; the game's player also has speed, attack and other
        // attributes.
        attributes.put(PLAYER, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22265_());
        attributes.put(MONSTER, Monster.m_33035_().m_22265_());
        modBus.post(attributes);
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(spawnEggs = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_));
        if (dist == Dist.CLIENT) modBus.post(renderers = new EntityRenderersEvent.RegisterRenderers());
    }
}
