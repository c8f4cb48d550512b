/*
 * converterOptions stays null until setLayoutType builds the two nested option objects around the
 * given integer.
 */
package io.agora.agoracore.core2.http.bean

class FcrLiveStreamingLayoutReq {
    var converterOptions: FcrLayoutConverterOptions? = null
    fun setLayoutType(layoutType: Int) {
        // Each call replaces the whole options chain instead of editing the existing one.
        converterOptions = FcrLayoutConverterOptions(FcrLayoutVideoOptions(layoutType))
    }
}
