/*
 * Names the three toast kinds, paralleling the data variants in FcrUIToastItemData.
 */
package cn.jalvilia.ui.foundation.component.toast

enum class FcrUIToastType {
    NORMAL, INFO, ALARM
}
