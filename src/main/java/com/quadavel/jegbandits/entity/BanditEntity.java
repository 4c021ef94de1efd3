/*
 * Defines a hostile gun-wielding mob whose variant, rolled at spawn, sets its health, follow range
 * and weapon pool, using item ids from the JEG gun mod. The variant lives in synced entity data,
 * is saved under "BanditVariant", and drives equipBanditWeapon, which arms the mob at spawn and
 * again whenever its held stack is empty. On death, separate random rolls may drop the gun, ammo
 * matched to it, an attachment, and rockets for variant 3. Combat runs through a GunAttackGoal
 * subclass that first clears glass from the line of fire. BanditConfig flags control door opening,
 * window breaking and whether bandits target other monsters.
 */
package com.quadavel.jegbandits.entity;

import com.quadavel.jegbandits.config.BanditConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import ttv.migami.jeg.common.Gun;
import ttv.migami.jeg.entity.ai.AIType;
import ttv.migami.jeg.entity.ai.GunAttackGoal;
import ttv.migami.jeg.item.GunItem;

public class BanditEntity extends Monster {
    /**
     * Synced variant number, registered with 0 as its default in m_8097_; 2, 3 and 4 are the
     * special roles, and 0 and 1 share the general weapon pool.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(BanditEntity.class, EntityDataSerializers.f_135028_);

    private static final String[] PISTOLS = { "jeg:revolver", "jeg:semi_auto_pistol" };
    private static final String[] SMGS = { "jeg:custom_smg", "jeg:dummy_tommy" };
    private static final String[] SHOTGUNS = { "jeg:double_barrel_shotgun", "jeg:pump_shotgun", "jeg:repeating_shotgun" };
    private static final String[] ASSAULT_RIFLES = { "jeg:service_rifle", "jeg:assault_rifle", "jeg:combat_rifle", "jeg:subsonic_rifle" };
    private static final String[] SNIPER_RIFLES = { "jeg:bolt_action_rifle", "jeg:infantry_rifle" };
    private static final String LMG = "jeg:light_machine_gun";
    private static final String ROCKET = "jeg:rocket_launcher";

    /**
     * Sized to hold every pistol, SMG, shotgun and assault rifle (2 + 2 + 3 + 4 = 11 ids), then
     * filled in that order by the static block below; the source arrays are declared above, so
     * their lengths are already set here.
     */
    private static final String[] GENERAL_WEAPONS = new String[PISTOLS.length + SMGS.length + SHOTGUNS.length + ASSAULT_RIFLES.length];

    static {
        int idx = 0;
        for (String w : PISTOLS) GENERAL_WEAPONS[idx++] = w;
        for (String w : SMGS) GENERAL_WEAPONS[idx++] = w;
        for (String w : SHOTGUNS) GENERAL_WEAPONS[idx++] = w;
        for (String w : ASSAULT_RIFLES) GENERAL_WEAPONS[idx++] = w;
    }

    /**
     * Attachment pools, one per category, used only for death drops through getRandomAttachment.
     */
    private static final String[] SCOPES = { 
        "jeg:reflex_sight", "jeg:monocle_sight", "jeg:holographic_sight", "jeg:combat_scope", "jeg:telescopic_sight" 
    };
    private static final String[] GRIPS = { "jeg:light_grip", "jeg:vertical_grip", "jeg:angled_grip" };
    private static final String[] STOCKS = { "jeg:makeshift_stock", "jeg:light_stock", "jeg:tactical_stock" };
    private static final String[] BARRELS = { "jeg:silencer" };
    private static final String[] MAGAZINES = { "jeg:extended_mag", "jeg:drum_mag" };

    private static final String PISTOL_AMMO = "jeg:pistol_ammo";
    private static final String RIFLE_AMMO = "jeg:rifle_ammo";
    private static final String SHOTGUN_SHELL = "jeg:shotgun_shell";
    private static final String HANDMADE_SHELL = "jeg:handmade_shell";
    private static final String ROCKET_AMMO = "jeg:rocket";

    /**
     * Door handling is read from config once here and again in m_8099_, so both the navigation
     * flag and the OpenDoorGoal follow the same setting for this entity.
     */
    public BanditEntity(EntityType<? extends BanditEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 250;
        if (this.m_21573_() instanceof GroundPathNavigation navigation) {
            navigation.m_26477_(BanditConfig.COMMON.canOpenDoors.get());
        }
    }

    /**
     * Lower numbers take precedence; target priorities favour revenge first, then players, iron
     * golems and finally other monsters.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        if (BanditConfig.COMMON.canOpenDoors.get()) {
            this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        }
        this.f_21345_.m_25352_(2, new BanditGunAttackGoal<>(this, 30.0, 1.0, AIType.TACTICAL, 2));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        // The predicate skips other bandits and reads banditsAttackMonsters each time it is
        // tested, so toggling the flag changes targeting of existing bandits too.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false,
                (entity) -> entity != null && !(entity instanceof BanditEntity) && BanditConfig.COMMON.banditsAttackMonsters.get()));
    }

    /**
     * Base values shared by all bandits; m_6518_ later overwrites the f_22276_ base per variant
     * and, for snipers, the f_22277_ base.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public int getVariant() { return this.f_19804_.m_135370_(VARIANT); }
    public void setVariant(int variant) { this.f_19804_.m_135381_(VARIANT, variant); }

    /**
     * Stores the variant next to the usual entity data so the role and its weapon pool survive a
     * reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BanditVariant", this.getVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key the variant stays at its synced default of 0, a general-weapon bandit.
        if (tag.m_128441_("BanditVariant")) {
            setVariant(tag.m_128451_("BanditVariant"));
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Re-arms a bandit whose held stack has become empty, and only when the level check
        // passes, so equipping is not repeated where that check is true.
        if (!this.m_9236_().m_5776_() && this.m_21205_().m_41619_()) {
            equipBanditWeapon(this.f_19796_);
        }
    }

    /**
     * Picks a gun id by variant, resolves it in the item registry, loads it to full ammo in the
     * "AmmoCount" tag and places it in the main hand. For example, variant 4 picks one of the two
     * sniper rifles, while variant 0 picks any of the 11 general weapons with equal chance.
     */
    private void equipBanditWeapon(RandomSource rand) {
        int variant = getVariant();
        String gunId;

        // Variants: 2 machine gunner, 3 rocketeer, 4 sniper, others use general weapons
        if (variant == 4) {
            gunId = SNIPER_RIFLES[rand.m_188503_(SNIPER_RIFLES.length)];
        } else if (variant == 2) {
            gunId = LMG;
        } else if (variant == 3) {
            gunId = ROCKET;
        } else {
            gunId = GENERAL_WEAPONS[rand.m_188503_(GENERAL_WEAPONS.length)];
        }

        Item gunItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(gunId));
        // If the chosen id is not registered, falls back to the assault rifle; if that is also
        // missing the bandit is left unarmed and this method will be tried again from m_8107_.
        if (gunItem == null) {
            gunItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("jeg:assault_rifle"));
        }
        if (gunItem == null) return;

        ItemStack gunStack = new ItemStack(gunItem);

        // The table value is only a fallback; the gun's own reload data replaces it when
        // available, and any exception from that lookup leaves the table value in place.
        int maxAmmo = getDefaultAmmo(gunId);

        if (gunItem instanceof GunItem jegGun) {
            try {
                Gun modifiedGun = jegGun.getModifiedGun(gunStack);
                if (modifiedGun != null && modifiedGun.getReloads() != null) {
                    maxAmmo = modifiedGun.getReloads().getMaxAmmo();
                }
            } catch (Exception ignored) {
            }
        }

        gunStack.m_41784_().m_128405_("AmmoCount", maxAmmo);

        this.m_21008_(InteractionHand.MAIN_HAND, gunStack);
        // Passes 0.0F for the main-hand slot; the weapon drop is instead handled by the 5% roll in
        // m_7472_.
        m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    /**
     * Matches by substring in order and returns a magazine size; any id not listed, such as
     * "jeg:assault_rifle", gets 30.
     */
    private static int getDefaultAmmo(String gunId) {
        if (gunId.contains("revolver")) return 8;
        if (gunId.contains("semi_auto_pistol")) return 10;
        if (gunId.contains("custom_smg")) return 24;
        if (gunId.contains("dummy_tommy")) return 40;
        if (gunId.contains("double_barrel")) return 2;
        if (gunId.contains("pump_shotgun")) return 6;
        if (gunId.contains("repeating_shotgun")) return 8;
        if (gunId.contains("bolt_action")) return 4;
        if (gunId.contains("infantry_rifle")) return 8;
        if (gunId.contains("light_machine_gun")) return 100;
        if (gunId.contains("rocket_launcher")) return 1;
        return 30;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        // Runs the parent setup first, then rolls one float: below 0.01 gives variant 3 (1%),
        // below 0.06 variant 2 (5%), below 0.16 variant 4 (10%), and the remaining 84% split
        // evenly between 0 and 1.
        spawnGroupData = super.m_6518_(world, difficulty, spawnType, spawnGroupData, dataTag);
        RandomSource rand = world.m_213780_();
        float roll = rand.m_188501_();

        if (roll < 0.01f) {
            setVariant(3);
            // Sets the attribute base and the current m_21153_ value together so the new maximum
            // takes effect at full value.
            this.m_21051_(Attributes.f_22276_).m_22100_(40.0);
            this.m_21153_(40.0F);
        } else if (roll < 0.06f) {
            setVariant(2);
            this.m_21051_(Attributes.f_22276_).m_22100_(50.0);
            this.m_21153_(50.0F);
        } else if (roll < 0.16f) {
            setVariant(4);
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0);
            this.m_21153_(30.0F);
            // Sniper follow range drops from the base 64 to 40.
            this.m_21051_(Attributes.f_22277_).m_22100_(40.0);
        } else {
            setVariant(rand.m_188499_() ? 0 : 1);
            this.m_21051_(Attributes.f_22276_).m_22100_(40.0);
            this.m_21153_(40.0F);
        }

        // Arms the bandit right after the variant is set, so the weapon pool matches the role from
        // the first tick.
        equipBanditWeapon(rand);

        return spawnGroupData;
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean recentlyHit) {
        super.m_7472_(damageSource, lootingLevel, recentlyHit);

        RandomSource rand = this.f_19796_;

        // Each drop draws its own float, so the chances are independent: 5% gun, 10% ammo, 8%
        // attachment, and for variant 3 a further 15% rocket roll. The gun is dropped as a copy of
        // the held stack, ammo tag included.
        if (rand.m_188501_() < 0.05f) {
            ItemStack heldWeapon = this.m_21205_();
            if (!heldWeapon.m_41619_() && heldWeapon.m_41720_() instanceof GunItem) {
                this.m_19983_(heldWeapon.m_41777_());
            }
        }

        if (rand.m_188501_() < 0.10f) {
            String ammoId = getAmmoForWeapon(this.m_21205_());
            if (ammoId != null) {
                Item ammoItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(ammoId));
                if (ammoItem != null) {
                    // m_188503_(8) yields 0 to 7, so the stack holds 1 to 8 items.
                    int count = 1 + rand.m_188503_(8);
                    this.m_19983_(new ItemStack(ammoItem, count));
                }
            }
        }

        if (rand.m_188501_() < 0.08f) {
            String attachmentId = getRandomAttachment(rand);
            if (attachmentId != null) {
                Item attachmentItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(attachmentId));
                if (attachmentItem != null) {
                    this.m_19983_(new ItemStack(attachmentItem));
                }
            }
        }

        // The variant check comes first, so bandits of other variants draw no float for this roll.
        if (getVariant() == 3 && rand.m_188501_() < 0.15f) {
            Item rocketItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(ROCKET_AMMO));
            if (rocketItem != null) {
                int count = 1 + rand.m_188503_(2);
                this.m_19983_(new ItemStack(rocketItem, count));
            }
        }
    }

    /**
     * Maps the held gun's registry id to its ammo id by substring; pistols and both SMGs use
     * pistol ammo, the double barrel uses handmade shells, and anything unmatched, such as the LMG
     * or sniper rifles, falls to rifle ammo. Returns null for an empty stack, which makes the
     * caller skip the ammo drop.
     */
    private static String getAmmoForWeapon(ItemStack weapon) {
        if (weapon.m_41619_()) return null;
        String id = ForgeRegistries.ITEMS.getKey(weapon.m_41720_()).toString();
        if (id.contains("revolver") || id.contains("semi_auto_pistol") || id.contains("custom_smg") || id.contains("dummy_tommy")) {
            return PISTOL_AMMO;
        }
        if (id.contains("double_barrel")) return HANDMADE_SHELL;
        if (id.contains("pump_shotgun") || id.contains("repeating_shotgun")) return SHOTGUN_SHELL;
        if (id.contains("rocket_launcher")) return ROCKET_AMMO;
        return RIFLE_AMMO;
    }

    /**
     * Picks a category with equal chance, then an item inside it, so a single-item pool like
     * BARRELS yields the silencer once a fifth of the time.
     */
    private static String getRandomAttachment(RandomSource rand) {
        int category = rand.m_188503_(5);
        return switch (category) {
            case 0 -> SCOPES[rand.m_188503_(SCOPES.length)];
            case 1 -> GRIPS[rand.m_188503_(GRIPS.length)];
            case 2 -> STOCKS[rand.m_188503_(STOCKS.length)];
            case 3 -> BARRELS[rand.m_188503_(BARRELS.length)];
            case 4 -> MAGAZINES[rand.m_188503_(MAGAZINES.length)];
            default -> null;
        };
    }

    /**
     * True for blocks in the BlockTags.f_13049_ tag or whose lower-cased registry name contains
     * "glass" or "pane", so a block named "glass_pane" matches either way.
     */
    public static boolean isGlassBlock(BlockState state) {
        String name = ForgeRegistries.BLOCKS.getKey(state.m_60734_()).m_135815_().toLowerCase();
        return state.m_204336_(BlockTags.f_13049_) || name.contains("glass") || name.contains("pane");
    }

    public static class BanditGunAttackGoal<T extends PathfinderMob> extends GunAttackGoal<T> {
        public BanditGunAttackGoal(T shooter, double stopRange, double speedModifier, AIType aiType, int difficulty) {
            super(shooter, stopRange, (float) speedModifier, aiType, difficulty);
        }

        /**
         * Before the normal attack step, casts a block-collision ray from the shooter's eye point
         * to the target's, ignoring fluids, and removes the first block hit if it counts as glass.
         * Requires a target and a seeTime of at least 5; only the nearest block on the line is
         * checked, so glass behind another solid block stays. The parent step always runs
         * afterwards, whether or not a block was broken.
         */
        @Override
        public void m_8037_() {
            if (BanditConfig.COMMON.canBreakWindows.get()) {
                LivingEntity target = this.shooter.m_5448_();
                if (target != null && this.seeTime >= 5) {
                    ClipContext context = new ClipContext(
                            this.shooter.m_20299_(1.0F),
                            target.m_20299_(1.0F),
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            this.shooter
                    );
                    BlockHitResult result = this.shooter.m_9236_().m_45547_(context);

                    if (result.m_6662_() == HitResult.Type.BLOCK) {
                        BlockPos pos = result.m_82425_();
                        BlockState state = this.shooter.m_9236_().m_8055_(pos);
                        if (isGlassBlock(state)) {
                            this.shooter.m_9236_().m_46953_(pos, true, this.shooter);
                        }
                    }
                }
            }
            super.m_8037_();
        }
    }
}
