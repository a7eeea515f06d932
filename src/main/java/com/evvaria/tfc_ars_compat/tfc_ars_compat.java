package com.evvaria.tfc_ars_compat;

import net.minecraftforge.fml.common.Mod;

@Mod(tfc_ars_compat.MODID)
public class tfc_ars_compat {
    public static final String MODID = "tfc_ars_compat";

    public tfc_ars_compat() {
        // ensure default profile config exists
        ProfileConfigs.ensureExists("sourceberry");
        WorldgenInit.register();
    }
}
