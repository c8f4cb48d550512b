/*
 * Drives a camera test panel that previews the local camera and lets the user switch cameras and
 * choose whether the preview is mirrored. initView must run first: it stores the media control,
 * reads the saved mirror state, starts the camera test and wires every button. The isMirror flag
 * is shared by all the handlers, and switchMirror turns it into a fresh preview on flVideo plus
 * matching button styles. The mirror controls are hidden on the back camera, and the menu layout's
 * visibility acts as the "mirroring shown" signal for the other handlers.
 */
package cn.jalvilia.component.beauty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible

import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiBeautyBackgroundComponentBinding
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode

class FcrUIBeautyBackgroundComponent @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet,
                                                               defStyleAttr: Int = 0)
    : FcrCommonComponent(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view on first access, which in practice is the first call to
     * initView.
     */
    private val mBinding: FcrUiBeautyBackgroundComponentBinding by lazy {
        FcrUiBeautyBackgroundComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var backListener: (() -> Unit)? = null
    /**
     * Set only in initView, so stopCameraTest and stopPreviewCamera throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var mobileMediaControl: FcrMobileMediaControl
    /**
     * True means the preview is mirrored and watchSelf is highlighted. False selects otherWatchMe.
     */
    private var isMirror = false

    fun initView(mobileMediaControl: FcrMobileMediaControl){
        this@FcrUIBeautyBackgroundComponent.mobileMediaControl = mobileMediaControl
        isMirror = mobileMediaControl.getMirrorState()
        setMirrorButtonStyle()
        mobileMediaControl.startCameraTest()
        showOrHiddenMirrorMenuButtons()
        mBinding.turnCamera.setOnClickListener {
            if (it.isVisible) {
                mobileMediaControl.switchCamera()
                 // The camera position is read in a posted block, after switchCamera has returned,
                 // so the branch sees the camera that is now in use.
                 post{
                     // On the back camera the mirror controls are hidden and a mirrored preview is
                     // restarted unmirrored. isMirror keeps its value, so switching back to the
                     // front camera restores mirroring.
                     if(mobileMediaControl.getCameraPosition() == AgoraRtcCameraPosition.BACK) {
                         mBinding.mirrorCamera.visibility = View.INVISIBLE
                         mBinding.mirrorImage.visibility = View.INVISIBLE
                         mBinding.mirrorMenuLayout.visibility = View.INVISIBLE
                         if(isMirror) {
                             startPreview(false)
                         }
                     }else{
                         if(isMirror) {
                             startPreview(true)
                             mBinding.mirrorMenuLayout.visibility = View.VISIBLE
                         }
                         mBinding.mirrorCamera.visibility = View.VISIBLE
                         mBinding.mirrorImage.visibility = View.VISIBLE
                     }
                }
            }
        }
        mBinding.mirrorCamera.setOnClickListener {
            if (it.isVisible) {
                // Acts as a toggle: a hidden menu turns mirroring on and a visible one turns it
                // off, and the helper then shows or hides the menu to match.
                isMirror = mBinding.mirrorMenuLayout.visibility != View.VISIBLE
                showOrHiddenMirrorMenuButtons()
            }
        }
        mBinding.backButton.setOnClickListener {
            backListener?.invoke()
        }
        mBinding.otherWatchMe.setOnClickListener {
            // Reacts only while the menu is shown and the choice differs, so repeated taps don't
            // restart the preview.
            if (mBinding.mirrorMenuLayout.isVisible && isMirror) {
                isMirror = false
                switchMirror()
            }
        }
        mBinding.watchSelf.setOnClickListener {
            if (mBinding.mirrorMenuLayout.isVisible && !isMirror) {
                isMirror = true
                switchMirror()
            }
        }
    }
    /**
     * Both branches restart the preview through switchMirror. Enabling also shows a toast each
     * time, including during initView.
     */
    private fun showOrHiddenMirrorMenuButtons() {
        if (isMirror) {
            mBinding.mirrorMenuLayout.visibility = View.VISIBLE
            FcrToast.normal(resources.getString(R.string.fmt_device_mirroring_enable))
            switchMirror()
        } else {
            mBinding.mirrorMenuLayout.visibility = View.INVISIBLE
            switchMirror()
        }
        // Picks the left-mirror icon when the menu's visibility equals this component's own
        // visibility, otherwise the off icon. For example, with the component VISIBLE and
        // mirroring off (menu INVISIBLE), the off icon is set.
        if (mBinding.mirrorMenuLayout.visibility == visibility) {
            mBinding.mirrorImage.setImageResource(R.mipmap.fcr_mirrorimage_left)
        } else {
            mBinding.mirrorImage.setImageResource(R.mipmap.fcr_mirrorimage_off)
        }
    }

    private fun startPreview(mMirrorMode: Boolean) {
        // Uses HIDDEN render mode with the given mirror flag, and each call starts a new preview
        // on flVideo.
        val canvas = AgoraRteVideoRenderConfig(AgoraVideoRenderMode.HIDDEN, mMirrorMode)
        mobileMediaControl.startCameraPreview(mBinding.flVideo, canvas)
    }
    private fun switchMirror(){
        startPreview(isMirror)
        setMirrorButtonStyle()
    }
    private fun setMirrorButtonStyle() {
        if (isMirror) {
            mBinding.watchSelf.setBg(R.drawable.fcr_button_mirror_bg1)
            mBinding.watchSelf.setTextColor(resources.getColor(R.color.fcr_ui_scene_black9_5))
            mBinding.otherWatchMe.setBg(R.drawable.fcr_button_mirror_bg2)
            mBinding.otherWatchMe.setTextColor(resources.getColor(R.color.fcr_ui_scene_icontext1))
        } else {
            mBinding.otherWatchMe.setBg(R.drawable.fcr_button_mirror_bg1)
            mBinding.otherWatchMe.setTextColor(resources.getColor(R.color.fcr_ui_scene_black9_5))
            mBinding.watchSelf.setBg(R.drawable.fcr_button_mirror_bg2)
            mBinding.watchSelf.setTextColor(resources.getColor(R.color.fcr_ui_scene_icontext1))
        }
    }
    fun stopCameraTest(){
        mobileMediaControl.stopCameraTest()
    }
    fun stopPreviewCamera(){
        mobileMediaControl.stopCameraPreviewOnAllCanvas()
    }
    /**
     * Reports whether the mirror menu is shown, which is false on the back camera even when
     * isMirror is true.
     */
    fun isMirrorMenuVisible() = mBinding.mirrorMenuLayout.isVisible
    companion object{
        private const val TAG = "FcrUIBeautyBackgroundComponent"
    }
}
