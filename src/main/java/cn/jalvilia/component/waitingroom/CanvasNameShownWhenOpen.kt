/*
 * Opposite of the hidden-when-open mapping: VISIBLE while the camera is open, and INVISIBLE while
 * it is closed.
 */
package cn.jalvilia.component.waitingroom

import android.view.View

internal object CanvasNameShownWhenOpen : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Int {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState): Int =
        if (scope.isCameraOpen)
            View.VISIBLE
        else View.INVISIBLE
}
