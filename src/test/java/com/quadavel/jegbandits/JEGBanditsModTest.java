/*
 * Loads the bandit mod once through the example host as a client, with its config in a temporary
 * folder, then spawns bandits from the egg into levels whose random draws each test can script. A
 * scripted level hands out a fixed queue of rolls, so every test's numbers must match the order in
 * which spawning, ticking and dying read them. Config values are shared by all tests, which flip
 * them to check that behaviour follows the settings.
 */
package com.quadavel.jegbandits;

import static org.junit.jupiter.api.Assertions.*;

import com.quadavel.jegbandits.client.renderer.BanditRenderer;
import com.quadavel.jegbandits.config.BanditConfig;
import com.quadavel.jegbandits.entity.BanditEntity;
import example.ExampleHost;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class JEGBanditsModTest {
    static Path config;

    @BeforeAll
    static void load() throws Exception {
        // Before loading, the spec has no file behind it, so reading a value must throw; this
        // shows that later values come from the loaded file.
        assertThrows(IllegalStateException.class, BanditConfig.COMMON.canOpenDoors::get);
        ExampleHost.load(Dist.CLIENT, config = Files.createTempDirectory("config"));
    }

    /** Draws the given rolls in order, or is seeded. */
    static Level level(Number... rolls) {
        // Each draw of any kind takes the next roll; once the queue is empty pop throws, so a test
        // with too few rolls fails at once.
        var queue = new ArrayDeque<>(List.of(rolls));
        return new Level(rolls.length == 0 ? RandomSource.create(1) : new RandomSource() {
            // The bound is ignored, so an int roll must already lie in the range the caller asks
            // for.
            public int m_188503_(int bound) { return queue.pop().intValue(); }
            public float m_188501_() { return queue.pop().floatValue(); }
            public boolean m_188499_() { return queue.pop().intValue() == 1; }
        });
    }

    /**
     * Spawns through the egg at (x, 1, 0), which is where the spawn-time rolls are drawn.
     */
    static BanditEntity bandit(Level level, int x) { return (BanditEntity) ((ForgeSpawnEggItem) JEGBanditsMod.BANDIT_SPAWN_EGG.get()).use(level, new BlockPos(x, 1, 0)); }

    static List<Integer> priorities(GoalSelector selector) { return selector.goals.stream().map(Map.Entry::getKey).toList(); }

    @Test
    void loadingRegistersTheBanditItsEggAndRenderer() {
        assertEquals("jeg_bandits:bandit: MONSTER 0.6x1.95, range 8, health 40.0, speed 0.25, follow 64.0, attack 3.0, ON_GROUND MOTION_BLOCKING_NO_LEAVES;"
                + " tab [jeg_bandits:bandit_spawn_egg]; renderers 1", ExampleHost.registrations());
    }

    @Test
    void configFileHasDefaultsAndEditsAreRead() throws Exception {
        Path file = config.resolve("jeg_bandits-common.toml");
        assertEquals("[AggroSettings] #If true, Bandits will attack other hostile mobs (Monsters). banditsAttackMonsters = true"
                + " #If true, other hostile mobs (Monsters) will attack Bandits. monstersAttackBandits = true [BehaviorSettings]"
                + " #If true, Bandits will break glass blocks to shoot. canBreakWindows = true #If true, Bandits will open doors. canOpenDoors = true",
                Files.readString(file).replaceAll("\\s+", " ").trim());
        Files.writeString(file, Files.readString(file).replace("canBreakWindows = true", "canBreakWindows = false"));
        BanditConfig.COMMON_SPEC.load(file);
        assertEquals(false, BanditConfig.COMMON.canBreakWindows.get());
        BanditConfig.COMMON.canBreakWindows.set(true);
    }

    @Test
    void spawnRollSetsVariantHealthAndFollowRange() {
        // The first float picks the variant and its stats: 0.0099 gives variant 3, yet 0.01
        // already gives variant 2 with 50 health, and 0.06 gives variant 4 with 30 health and
        // follow range 40; the later rolls in each list feed the draws that follow.
        assertEquals("[[3, 40.0, 64.0], [2, 50.0, 64.0], [4, 30.0, 40.0], [0, 40.0, 64.0], [1, 40.0, 64.0]]",
                List.of(level(0.0099F), level(0.01F), level(0.06F, 0), level(0.16F, 1, 0), level(0.99F, 0, 0)).stream().map(level -> bandit(level, 0))
                        .map(b -> List.of(b.getVariant(), b.getHealth(), b.m_21051_(Attributes.f_22277_).getValue())).toList().toString());
    }

    @Test
    void armsFromGunDataRearmsAndFallsBack() {
        // The rolls 0.5, 1, 0, 0 arm this bandit with a revolver; its AmmoCount of 12 matches the
        // Reloads(12) that ExampleHost gives every gun.
        BanditEntity bandit = bandit(level(0.5F, 1, 0, 0), 0);
        assertEquals("1 jeg:revolver 12", bandit.m_21205_() + " " + bandit.m_21205_().m_41784_().m_128451_("AmmoCount"));
        bandit.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With the revolver's id mapped to null, the re-arm on the next tick must fall back to the
        // assault rifle.
        ForgeRegistries.ITEMS.register(new ResourceLocation("jeg:revolver"), null);
        bandit.m_8107_();
        assertEquals("1 jeg:assault_rifle", bandit.m_21205_().toString());
    }

    @Test
    void savesTheVariant() {
        var tag = new CompoundTag();
        bandit(level(0.06F, 0), 0).m_7380_(tag);
        BanditEntity loaded = JEGBanditsMod.BANDIT.get().create(level());
        loaded.m_7378_(tag);
        // Loading a tag without the variant must keep 4, although the tag reads a missing int as
        // 0.
        loaded.m_7378_(new CompoundTag());
        assertEquals(4, loaded.getVariant());
    }

    @Test
    void deathLootRollsIndependently() {
        // One queue feeds two spawns and two deaths in turn, int rolls such as 7 and 4 included,
        // so the drops rest on the exact order the mod draws them; one roll too many or too few
        // shifts the rest or throws.
        Level level = level(0.005F, 0F, 0F, 0F, 7, 0F, 4, 1, 0F, 1, 0.005F, 0F, 0.05F, 0.1F, 0.08F, 0.15F);
        // 100 damage exceeds every spawn health seen above (30 to 50), so each bandit dies and its
        // loot is rolled at once.
        bandit(level, 0).hurt(new DamageSource(), 100);
        bandit(level, 0).hurt(new DamageSource(), 100);
        assertEquals("[1 jeg:rocket_launcher, 8 jeg:rocket, 1 jeg:drum_mag, 2 jeg:rocket]", level.drops.toString());
    }

    @Test
    void banditTargetsPlayersThenMonstersNeverBandits() {
        Level level = level();
        BanditEntity bandit = bandit(level, 0);
        // The priority-1 main goal is the one that disappears once canOpenDoors is turned off
        // below.
        assertEquals(List.of(0, 1, 2, 5, 6, 6), priorities(bandit.f_21345_));
        assertEquals(List.of(1, 2, 3, 4), priorities(bandit.f_21346_));
        bandit(level, 2);
        var monster = ExampleHost.MONSTER.spawn(level, new BlockPos(5, 1, 0), MobSpawnType.NATURAL);
        var player = ExampleHost.PLAYER.spawn(level, new BlockPos(10, 1, 0), MobSpawnType.NATURAL);
        bandit.m_8107_();
        assertSame(player, bandit.m_5448_());
        // ExampleHost gives the player 20 max health, so 100 damage kills it and the next tick
        // must switch to the monster.
        player.hurt(new DamageSource(), 100);
        bandit.m_8107_();
        assertSame(monster, bandit.m_5448_());
        BanditConfig.COMMON.banditsAttackMonsters.set(false);
        // Cleared first because the mob keeps its target between ticks, so the assertion sees a
        // fresh pick.
        bandit.setTarget(null);
        bandit.m_8107_();
        assertNull(bandit.m_5448_());
        BanditConfig.COMMON.canOpenDoors.set(false);
        // A new bandit is needed because goals are registered in the Mob constructor.
        assertEquals(List.of(0, 2, 5, 6, 6), priorities(bandit(level, 4).f_21345_));
    }

    static boolean stands(Block block, int ticks) {
        Level level = level();
        level.setBlock(new BlockPos(3, 2, 0), block);
        ExampleHost.PLAYER.spawn(level, new BlockPos(0, 1, 0), MobSpawnType.NATURAL);
        BanditEntity bandit = bandit(level, 6);
        for (int i = 0; i < ticks; i++) bandit.m_8107_();
        return level.m_8055_(new BlockPos(3, 2, 0)) != null;
    }

    @Test
    void breaksGlassInTheLineOfFireOnceSeeTimeReachesFive() {
        // Five ticks leave glass standing and the sixth breaks it, while stone survives twenty.
        assertEquals(List.of(true, false, true), List.of(stands(ExampleHost.GLASS, 5), stands(ExampleHost.GLASS, 6), stands(ExampleHost.STONE, 20)));
        BanditConfig.COMMON.canBreakWindows.set(false);
        assertTrue(stands(ExampleHost.GLASS, 20));
    }

    @Test
    void monstersThatJoinTargetBandits() {
        Level level = level();
        BanditEntity bandit = bandit(level, 0);
        var monster = ExampleHost.MONSTER.spawn(level, new BlockPos(5, 1, 0), MobSpawnType.NATURAL);
        assertEquals(List.of(3), priorities(monster.f_21346_));
        monster.m_8107_();
        assertSame(bandit, monster.m_5448_());
        BanditConfig.COMMON.monstersAttackBandits.set(false);
        monster.setTarget(null);
        monster.m_8107_();
        assertNull(monster.m_5448_());
    }

    @Test
    void rendererPicksFoundTexturesAndHoldsTheAim() {
        var renderer = (BanditRenderer) ExampleHost.renderers.providers.get(JEGBanditsMod.BANDIT.get()).create(new EntityRendererProvider.Context());
        var bandit = JEGBanditsMod.BANDIT.get().create(level());
        // Indexed by variant; variant 5 falls back to the same texture as 0.
        String[] textures = {"stalker-bandit-2", "bandit", "rainbow-six-bandit", "clear-sky-bandit", "sniper", "stalker-bandit-2"};
        for (int variant = 0; variant < textures.length; variant++) {
            bandit.setVariant(variant);
            assertEquals("jeg_bandits:textures/entity/bandit/" + textures[variant] + ".png", renderer.m_5478_(bandit).toString());
            assertNotNull(ExampleHost.resource(renderer.m_5478_(bandit)));
        }
        // A swing of 1.3 at full amount would pitch the arms to about -0.648 and 0.648 through the
        // plain humanoid pose; the expected -π/2 on both, with yaw ±0.1, shows the bandit model
        // holds its aim over the walk.
        renderer.getModel().m_6973_(bandit, 1.3F, 1F, 0F, 0F, 0F);
        assertEquals("[[-1.5707964, -0.1, 0.0], [-1.5707964, 0.1, 0.0]]", ExampleHost.arms(renderer.getModel()).toString());
    }
}
