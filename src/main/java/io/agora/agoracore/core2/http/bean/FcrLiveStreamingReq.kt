/*
 * Request data carrying the stream key, stream URL and page URL.
 */
package io.agora.agoracore.core2.http.bean

data class FcrLiveStreamingReq constructor(
    val streamKey: String,
    val streamUrl: String,
    val pageUrl: String
) {
    /**
     * Null until setLayoutType runs; declared outside the constructor, so data-class equals,
     * hashCode and copy ignore it.
     */
    var converterOptions: FcrLayoutConverterOptions? = null

    fun setLayoutType(layoutType: Int) {
        converterOptions = FcrLayoutConverterOptions(
            FcrLayoutVideoOptions(layoutType)
        )
    }
}
