/*
 * Humanoid model whose per-frame pose update runs the parent animation first, then overwrites
 * three rotation fields on two parts with fixed values.
 */
package com.quadavel.jegbandits.client.renderer;

import com.quadavel.jegbandits.entity.BanditEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

public class BanditModel extends HumanoidModel<BanditEntity> {

    public BanditModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(BanditEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent call must come first; the assignments below replace what it computed for
        // those two parts while leaving its other animation in place.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Both arms held straight forward, as if aiming a weapon
        float aimAnglePitch = -((float)Math.PI / 2F);

        // -π/2 radians is a quarter turn, e.g. -90 degrees.
        this.f_102811_.f_104203_ = aimAnglePitch;
        this.f_102812_.f_104203_ = aimAnglePitch;

        // Opposite signs make the two parts mirror each other.
        this.f_102811_.f_104204_ = -0.1F;
        this.f_102812_.f_104204_ = 0.1F;

        this.f_102811_.f_104205_ = 0.0F;
        this.f_102812_.f_104205_ = 0.0F;
    }
}
