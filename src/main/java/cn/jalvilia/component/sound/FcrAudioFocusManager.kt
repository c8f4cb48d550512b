/*
 * Wraps AudioManager focus requests and forwards focus changes to an optional listener. On API 26
 * and above, the request is built from RequestParams and kept, so that releaseAudioFocus can
 * abandon that same request. Below API 26, the params are ignored and focus is requested by
 * listener for the notification stream with transient ducking. Call requestFocus before
 * releaseAudioFocus; a new request replaces the stored one.
 */
package cn.jalvilia.component.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

class FcrAudioFocusManager(context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val mAudioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var mAudioAttributes: AudioAttributes? = null
    /**
     * Holds only the most recent request, and is cleared after it is abandoned, so a second
     * release does nothing.
     */
    private var mFocusRequest: AudioFocusRequest? = null

    interface OnAudioFocusChangeListener {
        /**
         * 音频焦点回调
         *
         * @param focusChange 焦点状态
         */
        fun onAudioFocusChange(focusChange: Int)
    }

    private var mAudioFocusChangeListener: OnAudioFocusChangeListener? = null

    /**
     * Fields map to AudioAttributes usage and content type, the focus gain type, and the
     * pause-when-ducked flag. All four are used only on API 26 and above.
     */
    data class RequestParams(
        var usage: Int,
        var contentType: Int,
        var focusGain: Int,
        var willPauseWhenDucked: Boolean = false
    ) {
        companion object {
            /**
             * Preset values: notification usage, sonification content, and transient focus that
             * lets others duck.
             */
            val REQUEST_MUSIC = RequestParams(
                AudioAttributes.USAGE_NOTIFICATION,
                AudioAttributes.CONTENT_TYPE_SONIFICATION,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                false
            )
        }
    }

    /**
     * 申请音频焦点
     */
    fun requestFocus(requestParams: RequestParams): Int {
        // Returns AudioManager's request result code unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestFocusO(requestParams)
        } else {
            requestFocusOther()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestFocusO(requestParams: RequestParams): Int {
        mAudioAttributes =
            AudioAttributes.Builder().setUsage(requestParams.usage)
                .setContentType(requestParams.contentType).build()

        mFocusRequest =
            AudioFocusRequest
                .Builder(requestParams.focusGain)
                .setAudioAttributes(mAudioAttributes!!)
                .setWillPauseWhenDucked(requestParams.willPauseWhenDucked)
                .setOnAudioFocusChangeListener(this)
                .build()

        return mAudioManager.requestAudioFocus(mFocusRequest!!)
    }

    private fun requestFocusOther(): Int {
        return mAudioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        )
    }

    /**
     * Called by the system for both request paths, because this object is registered as the
     * listener in each one.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        mAudioFocusChangeListener?.onAudioFocusChange(focusChange)
    }

    /**
     * 释放音频焦点
     *
     */
    fun releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mFocusRequest?.let {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest!!)
                mFocusRequest = null
            }
        } else {
            mAudioManager.abandonAudioFocus(this)
        }
    }


    fun setOnAudioFocusChangeListener(onAudioFocusChangeListener: OnAudioFocusChangeListener?) {
        mAudioFocusChangeListener = onAudioFocusChangeListener
    }
}
