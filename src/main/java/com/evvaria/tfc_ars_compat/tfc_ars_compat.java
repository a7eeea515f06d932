/*
 * Mod entry point. At construction it registers the common config spec, ensures the "sourceberry"
 * profile file exists, and hooks the worldgen deferred registers onto the mod event bus.
 */
package com.evvaria.tfc_ars_compat;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(tfc_ars_compat.MODID)
public class tfc_ars_compat {
    public static final String MODID = "tfc_ars_compat";

    public tfc_ars_compat() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // ensure default profile config exists
        ProfileConfigs.ensureExists("sourceberry");
        WorldgenInit.register();
    }
}
