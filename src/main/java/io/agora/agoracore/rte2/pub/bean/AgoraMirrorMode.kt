/*
 * Names three mirror modes, each tied to a fixed integer code.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraMirrorMode(val value: Int) {

    AUTO(0),
    ENABLED(1),
    DISABLED(2)

}
