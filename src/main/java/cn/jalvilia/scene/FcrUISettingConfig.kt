/*
 * Serializable settings holder carrying one mutable media configuration.
 */
package cn.jalvilia.scene

import java.io.Serializable

class FcrUISettingConfig(
    var media: FcrUIMediaConfig
) : Serializable
