/*
 * Maps the camera flag to a view visibility: VISIBLE while the camera is closed, and INVISIBLE
 * (space kept) once it opens.
 */
package cn.jalvilia.component.waitingroom

import android.view.View

internal object CanvasNameHiddenWhenOpen : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Int {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) =
        if (!scope.isCameraOpen)
            View.VISIBLE
        else View.INVISIBLE
}
