/*
 * Holds a single integer layout type.
 */
package io.agora.agoracore.core2.http.bean

data class FcrLayoutVideoOptions(val layoutType: Int)
