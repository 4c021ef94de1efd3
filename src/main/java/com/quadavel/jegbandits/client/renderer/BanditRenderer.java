/*
 * Renders bandits through the humanoid mob renderer with BanditModel, picking one of five textures
 * in the mod's namespace from the entity's variant number.
 */
package com.quadavel.jegbandits.client.renderer;

import com.quadavel.jegbandits.JEGBanditsMod;
import com.quadavel.jegbandits.entity.BanditEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BanditRenderer extends HumanoidMobRenderer<BanditEntity, BanditModel> {

    /**
     * Each path resolves in the jeg_bandits namespace, so the files must sit under that mod's
     * assets texture folder.
     */
    private static final ResourceLocation TEXTURE_GENERAL_A = new ResourceLocation(JEGBanditsMod.MODID, "textures/entity/bandit/stalker-bandit-2.png");
    private static final ResourceLocation TEXTURE_GENERAL_B = new ResourceLocation(JEGBanditsMod.MODID, "textures/entity/bandit/bandit.png");
    private static final ResourceLocation TEXTURE_R6 = new ResourceLocation(JEGBanditsMod.MODID, "textures/entity/bandit/rainbow-six-bandit.png");
    private static final ResourceLocation TEXTURE_CS = new ResourceLocation(JEGBanditsMod.MODID, "textures/entity/bandit/clear-sky-bandit.png");
    private static final ResourceLocation TEXTURE_SNIPER = new ResourceLocation(JEGBanditsMod.MODID, "textures/entity/bandit/sniper.png");

    public BanditRenderer(EntityRendererProvider.Context context) {
        // Bakes BanditModel from the ModelLayers.f_171162_ layer; 0.5f is the shadow radius handed
        // to HumanoidMobRenderer.
        super(context, new BanditModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(BanditEntity entity) {
        // Variants 0 to 4 each map to their own texture; any other value, such as 7 or -1, falls
        // back to TEXTURE_GENERAL_A, so an unexpected variant still renders.
        return switch (entity.getVariant()) {
            case 0 -> TEXTURE_GENERAL_A;
            case 1 -> TEXTURE_GENERAL_B;
            case 2 -> TEXTURE_R6;
            case 3 -> TEXTURE_CS;
            case 4 -> TEXTURE_SNIPER;
            default -> TEXTURE_GENERAL_A;
        };
    }
}
