/*
 * Returns the device state's camera-open flag as it is.
 */
package cn.jalvilia.component.waitingroom

internal object CameraOpenState : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Boolean {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) =
        scope.isCameraOpen
}
