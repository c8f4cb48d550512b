/*
 * Two line kinds, single and multiple, carried as ints 1 and 2.
 */
package io.agora.agoracore.core2.bean

enum class FcrLineType(val value: Int) {

    LINE(1), MULTILINE(2)
}
