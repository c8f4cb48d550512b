/*
 * Exposes an RTC client's screen-capture source as a track. The source id is fetched from the
 * source manager on each access, and start and stop send that id to the manager, passing its
 * result through AgoraRteResult.handleResult. State changes the manager reports are relayed to
 * this track's observers until release removes the relay. A separate check inspects the device and
 * manifest before capture.
 */
package io.agora.agoracore.rte2.pub.track

import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.os.Build

import androidx.core.content.ContextCompat

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManagerObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.track.api.AgoraRteScreenTrack
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX

internal class AgoraRteScreenTrackImpl(
    var rtcClient : AbsAgoraRtcClient
): AgoraRteScreenTrack() {

    companion object {
        private const val TAG = "AgoraRteScreenTrack"
    }

    override val sourceId: String
        get() = rtcClient.sourceManager.getScreenInfo().deviceId

    /**
     * State is always queried with the SCREEN capture type under the current source id.
     */
    override val state: AgoraRteMediaSourceState
        get() = rtcClient.sourceManager.getScreenCaptureState(
            sourceId,
            AgoraRteScreenCaptureType.SCREEN
        )

    override val videoSourceType: AgoraRteVideoSourceType
        get() = AgoraRteVideoSourceType.SCREEN

    /**
     * The source id is read from getScreenInfo at call time instead of being cached, so it
     * reflects whatever the source manager currently reports.
     */
    override fun start(type: AgoraRteScreenCaptureType, params: AgoraRteScreenCaptureParams): AgoraRteError? {
        return AgoraRteResult.handleResult(
            rtcClient.sourceManager.startScreenCapture(
                sourceId = rtcClient.sourceManager.getScreenInfo().deviceId,
                params = params
            )
        )
    }

    override fun stop(): AgoraRteError? {
        return AgoraRteResult.handleResult(
            rtcClient.sourceManager.stopScreenCapture(
                sourceId = rtcClient.sourceManager.getScreenInfo().deviceId
            )
        )
    }

    override fun isCapabilitySupported(context: Context): Boolean {
        return isScreenSharingSupported(context)
    }

    // 在初始化的时候订阅事件回调回调
    private val screenShareStateObserver = object : AgoraRtcSourceManagerObserver {
        // Every update from the source manager, for any source id and type, is passed to each
        // registered track observer without the type.
        override fun onScreenCaptureStateUpdated(
            sourceId: String,
            type: AgoraRteScreenCaptureType,
            state: AgoraRteMediaSourceState
        ) {
            super.onScreenCaptureStateUpdated(sourceId, type, state)
            forEachObserver {
                it.onScreenCaptureStateUpdated(sourceId, state)
            }
        }
    }

    /**
     * This block must stay below the screenShareStateObserver declaration: Kotlin runs property
     * initializers and init blocks in source order, so moving it above would register a
     * not-yet-initialized observer.
     */
    init {
        rtcClient.sourceManager.addObserver(screenShareStateObserver)
    }

    /**
     * Checks stop at the first failure: TV devices fail first, then on API 28+ a missing
     * FOREGROUND_SERVICE grant, and finally the result is whether any activity handles the
     * screen-capture intent.
     */
    private fun isScreenSharingSupported(context: Context): Boolean {
        // 检查设备是否为 Android TV
        if (isAndroidTV(context)) {
            LogX.e(TAG, "Android TV does not support screen sharing")
            return false
        }

        // 检查 Android 9 以上是否声明了前台服务权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // FOREGROUND_SERVICE is a normal permission, granted at install only when declared in
            // the manifest, so this in effect tests the declaration.
            val hasForegroundServicePermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.FOREGROUND_SERVICE
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasForegroundServicePermission) {
                LogX.e(TAG, "android.permission.FOREGROUND_SERVICE is not declared in AndroidManifest.xml")
                return false
            }
        }
        // 检查设备上是否有可用的 MediaProjection 实现
        val projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()
        // resolveActivity returns null when no installed activity can take the intent.
        val canHandleIntent = intent.resolveActivity(context.packageManager) != null
        if (!canHandleIntent) {
            LogX.e(TAG, "No activity found to handle the screen capture intent")
        }

        return canHandleIntent
    }

    /**
     * Any one of three signals marks a TV: a television or leanback feature, a television UI mode,
     * or a model name containing "TV" or "AFT"; a phone whose model contains "TV" also counts.
     */
    private fun isAndroidTV(context: Context): Boolean {
        val pm = context.packageManager
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTVDevice = pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) || pm.hasSystemFeature(
            PackageManager.FEATURE_LEANBACK)
        val isTVUIMode =  uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        val isAmazonTVDevice = Build.MODEL.let { it.contains("TV") ||it.contains("AFT") }
        return isTVDevice || isTVUIMode || isAmazonTVDevice
    }

    /**
     * After this, manager state updates no longer reach this track's observers.
     */
    override fun release() {
        super.release()
        rtcClient.sourceManager.removeObserver(screenShareStateObserver)
    }


}
