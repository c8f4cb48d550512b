/*
 * Three view setup actions: add, replace and remove.
 */
package io.agora.agoracore.rte2.internal.bean

enum class AgoraViewSetupMode {
    add,
    replace,
    remove,
}
