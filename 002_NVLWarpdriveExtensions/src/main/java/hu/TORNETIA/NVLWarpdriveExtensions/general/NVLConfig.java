package hu.TORNETIA.NVLWarpdriveExtensions.general;

public class NVLConfig
{
    /**
     * The ID of the mod
     */
    public static final String MODID = "NVLWarpdriveExtensions";
    /**
     * The version of the mod
     */
    public static final String VERSION = "1.7.10.1558.28";
    /**
     * The human-readable name of the mod
     */
    public static final String MODName = "NVL's Warpdrive Extension";
    
}
