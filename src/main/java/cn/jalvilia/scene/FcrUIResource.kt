/*
 * Serializable bundle of optional string lists for virtual background images, videos and sound
 * effects.
 */
package cn.jalvilia.scene

import java.io.Serializable

class FcrUIResource(
    // 支持的虚拟背景资源列表
    var virtualBackgroundImages: Array<String>?,
    var virtualBackgroundVideos: Array<String>?,
    // 音效资源列表
    var soundEffectAudios: Array<String>?
) : Serializable
