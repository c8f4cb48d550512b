/*
 * Nests FcrLayoutVideoOptions one level deeper so it can carry a layout type.
 */
package io.agora.agoracore.core2.http.bean

data class FcrLayoutConverterOptions(val videoOptions: FcrLayoutVideoOptions)
