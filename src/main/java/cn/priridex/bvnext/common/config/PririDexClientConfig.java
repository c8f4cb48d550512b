package cn.priridex.bvnext.common.config;

/**
 * Fixed client settings.
 */
public class PririDexClientConfig {

    /** Minute labels of a start time, in 15-minute steps; minuts[0] is the full hour. */
    public static final String[] minuts = {"00", "15", "30", "45"};
}
