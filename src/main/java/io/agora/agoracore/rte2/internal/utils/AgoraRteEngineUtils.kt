/*
 * Thin static helpers over the RTC SDK: they report the SDK version and error text, create an
 * engine and downcast it to RtcEngineEx, give the success code, and build SurfaceView or
 * TextureView instances for video.
 */
package io.agora.agoracore.rte2.internal.utils

import android.content.Context
import android.graphics.PixelFormat
import android.view.SurfaceView
import android.view.TextureView

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx

internal abstract class AgoraRteEngineUtils {
    companion object {
        fun version(): String {
            return RtcEngine.getSdkVersion()
        }

        fun getErrorDescription(err: Int): String {
            return RtcEngine.getErrorDescription(err)
        }

        @Throws(Exception::class)
        fun create(context: Context, appId: String, handler: IRtcEngineEventHandler): RtcEngineEx {
            // The cast throws ClassCastException if the created engine is not an RtcEngineEx.
            return RtcEngine.create(context, appId, handler) as RtcEngineEx
        }

        fun create(config: RtcEngineConfig): RtcEngineEx {
            return RtcEngine.create(config) as RtcEngineEx
        }

        fun ok(): Int {
            // Zero is the value this code treats as success.
            return 0
        }

        fun createSurfaceView(context: Context): SurfaceView {
            return SurfaceView(context).apply {
                // A transparent format lets the surface hold alpha, so undrawn areas show what
                // lies beneath.
                holder.setFormat(PixelFormat.TRANSPARENT)
            }
        }

        fun createTextureView(context: Context): TextureView {
            return TextureView(context)
        }
    }

    private val tag = "AgoraRteEngineUtils"
}
