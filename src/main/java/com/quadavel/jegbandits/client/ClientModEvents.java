/*
 * Binds the bandit entity type to BanditRenderer; JEGBanditsMod subscribes this only on the client
 * dist.
 */
package com.quadavel.jegbandits.client;

import com.quadavel.jegbandits.JEGBanditsMod;
import com.quadavel.jegbandits.client.renderer.BanditRenderer;

import net.minecraftforge.client.event.EntityRenderersEvent;

public class ClientModEvents {

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

        event.registerEntityRenderer(JEGBanditsMod.BANDIT.get(), BanditRenderer::new);
    }
}
