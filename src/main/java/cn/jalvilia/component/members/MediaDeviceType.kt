/*
 * Lists three device kinds: an error state, software and hardware.
 */
package cn.jalvilia.component.members

enum class MediaDeviceType {
    ERROR,SOFT_WARE,HARD_WARE
}
