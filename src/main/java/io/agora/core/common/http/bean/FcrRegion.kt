/*
 * Four fixed regions; index runs 0 to 3 in declaration order, the same as each ordinal.
 */
package io.agora.core.common.http.bean

/**
 * Service regions. value is the path segment and preference value of the region, index its
 * number in engine settings.
 */
enum class FcrRegion(val value: String, val index: Int) {
    CN("cn", 0),
    NA("na", 1),
    EU("eu", 2),
    AP("ap", 3)
}
