/*
 * Runs a device check screen before joining: a local camera preview with the user's avatar and
 * name, plus controls for mirror, microphone, camera, audio route, camera facing and beauty, then
 * either continues or leaves. Taps only send requests to the mobile media control. Its observer
 * callbacks then set isCameraOn and isMicOn and redraw the buttons, so the views follow the
 * reported device state. Headset state is polled every second on a main-looper handler and posted
 * to the room's message bus, where audioRouteObserver maps it to a route type and redraws the
 * speaker button. Observers and handler callbacks are registered in initView and setupView and
 * released in cleanData.
 */
package cn.jalvilia.component.inspection

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundManagerFactory
import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundFragment
import cn.jalvilia.scene.FcrUISceneCreatorInner
import cn.jalvilia.ui.FcrBackPressed
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrInspectionDeviceFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.utils.FcrSceneUtils
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import cn.jalvilia.utils.getDp
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver

/**
 * 设备控制的fragment
 */
class FcrUIDeviceInspectionFragment : FcrBaseBindingFragment<FcrInspectionDeviceFragmentBinding>(),
    FcrBackPressed {

    companion object {
        const val TAG = "FcrUIDeviceInspectionFragment"
        /**
         * These keys are used only to pack the arguments in showDeviceInspection and to unpack
         * them in initView.
         */
        private const val ROOM_ID_KEY = "ROOM_ID_KEY"
        private const val USER_NAME_KEY = "USER_NAME_KEY"
        /**
         * Puts the room ID and user name into the arguments and replaces the container's content
         * with a new instance. onNextStep is set on the instance field rather than put in the
         * bundle, so it does not travel with the arguments.
         */
        fun showDeviceInspection(
            activity: FragmentActivity, tag: String,
            containerViewId: Int, roomId: String, userName: String,
            onNextStep: () -> Unit
        ) {
            val params = Bundle()
            params.putString(USER_NAME_KEY, userName)
            params.putString(ROOM_ID_KEY, roomId)
            val instance = FcrUIDeviceInspectionFragment()
            instance.onNextStep = onNextStep
            instance.arguments = params
            FcrFragmentHelper.replace(
                activity.supportFragmentManager,
                containerViewId,
                instance, tag
            )
        }
    }

    /**
     * Invoked by onClickNextStep after the fragment dismisses itself; when null, nothing runs.
     */
    private var onNextStep: (() -> Unit)? = null
    /**
     * Created when the mirror label collapses, 3 s after setup, and cancelled in cleanData.
     */
    private var animator: ValueAnimator? = null
    /**
     * Read from the arguments in initView before setupView runs. It selects the
     * FcrMessageBus.get(roomId) instance used for headset messages, and it is passed to
     * onLaunchCancel and the beauty fragment.
     */
    private var roomId: String = ""
    /**
     * Mirror starts on, so the first preview is mirrored. The mic and camera flags keep their
     * initial true values until the first media-state callbacks overwrite them.
     */
    private var isMirrorOn = true
    private var isMicOn = true
    private var isCameraOn = true
    /**
     * Drives updateSpeakerView. It starts as SPEAKER and changes only through the route dialog or
     * headset messages.
     */
    private var voiceRouteType = FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
    private var userName = ""
    /**
     * Main-looper handler that runs the delayed mirror animation and the one-second headset poll.
     * removeCallbacksAndMessages(null) in cleanData stops both.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last headset state seen by detectionHeadset. Because it starts false, a headset already
     * plugged in at start produces a message on the first poll, while no headset produces none.
     */
    private var currentHeadsetState = false

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrInspectionDeviceFragmentBinding {
        return FcrInspectionDeviceFragmentBinding.inflate(inflater, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than portrait and landscape leave the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitLayout()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeLayout()
        }
    }

    /**
     * Sets the top spacer to the status bar height. On phones it shows the portrait bottom bar and
     * hides the landscape one. Tablets keep their bars as inflated and skip the name update here.
     */
    private fun portraitLayout() {
        binding.vInspectionTopBar.layoutParams.height = FcrDeviceUtils.getStatusBarHeight(requireActivity())
        if (!FcrDeviceUtils.isTablet(requireContext())) {
            binding.llInspectionBottomBar.visibility = View.VISIBLE
            binding.llInspectionBottomBarLandscape.visibility = View.GONE
            updateCanvasNameView()
        }
    }

    private fun landscapeLayout() {
        // In landscape the status bar height is replaced by a fixed 16 dp spacer.
        binding.vInspectionTopBar.layoutParams.height = 16.getDp().toInt()
        if (!FcrDeviceUtils.isTablet(requireContext())) {
            binding.llInspectionBottomBar.visibility = View.GONE
            binding.llInspectionBottomBarLandscape.visibility = View.VISIBLE
            updateCanvasNameView()
        }
    }

    /**
     * Receives device state from the media control. Each state callback writes the matching flag
     * first and only then redraws, so the views reflect what the device reports rather than what
     * was tapped.
     */
    private val mediaObserver = object : FcrMobileMediaObserver() {
        override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
            // Only OPEN counts as on; every other source state turns the camera flag off and hides
            // the preview canvas.
            isCameraOn = state == AgoraRteMediaSourceState.OPEN
            updateCameraState()
            updateCanvasNameView()
        }

        override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
            isMicOn = (state == AgoraRteMediaSourceState.OPEN)
            updateMicState()
        }

        override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
            runMainThread {
                // The volume is divided by 100, so 50 becomes 0.5f. Both meters get the same value
                // so the portrait and landscape bars stay in step.
                binding.avvInspectionAudioVolume1.updateVolume(volume / 100f)
                binding.avvInspectionAudioVolume2.updateVolume(volume / 100f)
            }
        }

        override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
            // The reported routing is not read; the button is redrawn from voiceRouteType.
            updateSpeakerView()
        }
    }
    /**
     * Registered on the default bus, not the room bus. It forces the camera flag on, takes the
     * mirror setting from the message's boolean or, if absent, from the media control's current
     * mirror state, and restarts the preview with it.
     */
    private val windowSetChangedObserver = FcrMessageObserver { data ->
        isCameraOn = true
        isMirrorOn = data.dataBool ?: coreEngine.getMobileMediaControl().getMirrorState()
        startPreview(isMirrorOn)
        updateMirrorState()
    }
    /**
     * Maps headset plug events to a route. Example: SPEAKER plus a plugged headset becomes
     * HEADSET, and unplugging then gives RECEIVER, not SPEAKER. MUTE is kept when a headset is
     * plugged in. A message without a boolean is ignored and causes no redraw.
     */
    private val audioRouteObserver: FcrMessageObserver = object : FcrMessageObserver {
        override fun onMessageChanged(data: FcrMessage) {
            val isHeadsetConnected = data.dataBool
            if (isHeadsetConnected != null) {
                if (isHeadsetConnected) {
                    if (voiceRouteType == FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER ||
                        voiceRouteType == FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
                    ) {
                        voiceRouteType = FcrUIInspectionAudioRouteDialog.RouteType.HEADSET
                    }
                } else {
                    if (voiceRouteType == FcrUIInspectionAudioRouteDialog.RouteType.HEADSET) {
                        voiceRouteType = FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER
                    }
                }
                updateSpeakerView()
            }
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Arguments must be read before setupView, which uses roomId for the bus and userName for
        // the avatar. Missing keys leave both empty.
        arguments?.let {
            roomId = it.getString(ROOM_ID_KEY, "")
            userName = it.getString(USER_NAME_KEY, "")
        }
        FcrMessageBus.default.addObserver("msg_id_window_reload", windowSetChangedObserver)
        setupView()
        // The starting layout is chosen from the current orientation, because
        // onConfigurationChanged only reacts to later changes.
        if (!FcrDeviceUtils.isPortrait(requireContext())) {
            landscapeLayout()
        } else {
            portraitLayout()
        }
    }

    private fun setupView() {
        // A click listener with an empty body makes the root consume taps, so they do not fall
        // through to views under this fragment.
        binding.root.setOnClickListener { }

        FcrMessageBus.get(roomId)
            .addObserver("msg_id_audio_route_changed", audioRouteObserver)

        binding.vInspectionTopBar.layoutParams.height = FcrDeviceUtils.getStatusBarHeight(requireActivity())

        // The generated color string goes through Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        val backgroundColor = userName.generateAvatarColor(requireContext().resources)
        binding.sivInspectionAvatar.setBackgroundColor(
            Color.parseColor(backgroundColor)
        )
        binding.tvInspectionAvatar.text = userName.generateAvatar()
        binding.tvInspectionAvatarName.text = resources.getString(
            R.string.fmt_device_label_inspection_user_name, userName)
        binding.tvInspectionVideoName.text = resources.getString(
            R.string.fmt_device_label_inspection_user_name, userName)

        // Each action except back, mirror and beauty has two buttons, one per bottom bar, wired to
        // the same handler.
        binding.cvInspectionBack.setOnClickListener { onClickClose() }
        binding.cvInspectionMirror.setOnClickListener { onClickMirror() }
        binding.cvInspectionBeauty.setOnClickListener { onClickBeauty() }
        binding.sivInspectionMic1.setOnClickListener { onClickMic() }
        binding.sivInspectionMic2.setOnClickListener { onClickMic() }
        binding.sivInspectionCamera1.setOnClickListener { onClickCamera() }
        binding.sivInspectionCamera2.setOnClickListener { onClickCamera() }
        binding.sivInspectionSpeaker1.setOnClickListener { onClickSpeaker() }
        binding.sivInspectionSpeaker2.setOnClickListener { onClickSpeaker() }
        binding.sivInspectionSwitch1.setOnClickListener { onClickSwitch() }
        binding.sivInspectionSwitch2.setOnClickListener { onClickSwitch() }
        binding.tvInspectionNext1.setOnClickListener { onClickNextStep() }
        binding.tvInspectionNext2.setOnClickListener { onClickNextStep() }
        // Registering the observer before the preview and device calls below lets the state
        // callbacks they produce reach this fragment.
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        initVirtualBackgroundManager()
        startPreview(isMirrorOn)
        updateMirrorState()
        // The mic starts closed and the camera open. The resulting callbacks set isMicOn and
        // isCameraOn and draw their buttons.
        coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.MICROPHONE)
        coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)
        // Collapses the mirror label after 3000 ms. detectionHeadset then starts the polling loop
        // that runs until cleanData clears the handler.
        handler.postDelayed({
            mirrorButtonAnimation()
        }, 3000)
        detectionHeadset()
    }

    /**
     * Builds a fresh render config carrying only the mirror flag and starts the preview on the
     * canvas. Every mirror, camera or facing change calls this again rather than editing an
     * existing config.
     */
    private fun startPreview(mirrorMode: Boolean) {
        var renderConfig = AgoraRteVideoRenderConfig().apply {
            isMirror = mirrorMode
        }
        coreEngine.getMobileMediaControl().startCameraPreview(binding.flInspectionCanvas, renderConfig)
    }

    private fun initVirtualBackgroundManager() {
        // The returned manager is not kept by this fragment.
        FcrVirtualBackgroundManagerFactory.createManager(requireContext(), coreEngine)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // Released before the view goes away. cleanData also runs from onClickClose, so on that
        // path its steps run twice.
        cleanData()
        super.onDestroyView()
    }

    /**
     * Each removal must use the same bus and key as its registration: the default bus for window
     * reload and the room bus for audio route. Clearing the handler stops both the headset poll
     * and a pending mirror animation.
     */
    private fun cleanData() {
        animator?.cancel()
        coreEngine.getMobileMediaControl().stopCameraPreviewOnAllCanvas()
        handler.removeCallbacksAndMessages(null)
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        FcrMessageBus.default.removeObserver("msg_id_window_reload", windowSetChangedObserver)
        FcrMessageBus.get(roomId)
            .removeObserver("msg_id_audio_route_changed", audioRouteObserver)
    }

    private fun onClickClose() {
        cleanData()
        // With more than one back stack entry the helper dismisses this screen. Otherwise it is
        // the only screen, so every UI scene observer is told the launch was cancelled for this
        // room and the activity finishes.
        if (parentFragmentManager.backStackEntryCount > 1) {
            FcrFragmentHelper.dismiss(requireActivity())
        } else {
            FcrUISceneCreatorInner.getObserverOfUIScene().forEach { observer ->
                observer.onLaunchCancel(roomId)
            }
            requireActivity().finish()
        }
    }

    private fun onClickMirror() {
        // Flips the flag, restarts the preview with it, then updates the icon. The preview and the
        // icon must both change together.
        isMirrorOn = !isMirrorOn
        startPreview(isMirrorOn)
        updateMirrorState()
    }

    private fun onClickBeauty() {
        // Opens the beauty and background screen in R.id.fragment_container with the same engine
        // and room.
        FcrUIBeautyBackgroundFragment.show(
            requireActivity(),
            R.id.fragment_container,
            coreEngine,
            false,
            roomId
        )
    }

    /**
     * Only sends a request. isMicOn and the button change when onMicrophoneStateUpdated reports
     * the new state.
     */
    private fun onClickMic() {
        if (isMicOn) {
            coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.MICROPHONE)
        } else {
            coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.MICROPHONE)
        }
    }

    private fun onClickCamera() {
        // Closing relies on the state callback to hide the canvas. Opening also restarts the
        // preview with the current mirror setting.
        if (isCameraOn) {
            coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.CAMERA)
        } else {
            coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)
            startPreview(isMirrorOn)
        }
    }

    private fun onClickSpeaker() {
        // The dialog's result becomes the route type and is drawn immediately.
        FcrUIInspectionAudioRouteDialog(requireActivity(), coreEngine) {
            voiceRouteType = it
            updateSpeakerView()
        }.init().show()
    }

    private fun onClickSwitch() {
        // Does nothing while the camera is off. After switching, the back camera gets an
        // unmirrored preview and the mirror button is hidden. The front camera gets a mirrored one
        // again. The preview restarts only when mirror is on; isMirrorOn itself is never changed
        // here, so returning to the front camera restores the user's choice.
        if (isCameraOn) {
            coreEngine.getMobileMediaControl().switchCamera()
            if(coreEngine.getMobileMediaControl().getCameraPosition() == AgoraRtcCameraPosition.BACK){
                if(isMirrorOn) startPreview(false)
                binding.cvInspectionMirror.visibility = View.GONE
            }else{
                if(isMirrorOn) startPreview(true)
                binding.cvInspectionMirror.visibility = View.VISIBLE
            }
        }
    }

    private fun onClickNextStep() {
        // Dismisses this screen first, then runs the caller's next step.
        FcrFragmentHelper.dismiss(requireActivity())
        onNextStep?.invoke()
    }

    /**
     * Hides the label and then animates its width from its current measured width down to 0,
     * collapsing the space it kept while INVISIBLE. If the label was never laid out, the width is
     * 0 and nothing visibly changes. The isAdded checks skip the start and every frame once the
     * fragment is removed.
     */
    private fun mirrorButtonAnimation() {
        if (!isAdded) return
        binding.tvInspectionMirrorMode.visibility = View.INVISIBLE
        animator = ValueAnimator.ofInt(binding.tvInspectionMirrorMode.width, 0)
        animator?.addUpdateListener { valueAnimator ->
            if (!isAdded) return@addUpdateListener
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = binding.tvInspectionMirrorMode.layoutParams
            layoutParams.width = animatedValue
            binding.tvInspectionMirrorMode.requestLayout()
        }
        animator?.start()
    }

    private fun updateMicState() {
        // On: white buttons, mute icons hidden and volume meters shown, with the label offering to
        // mute. Off: red buttons, mute icons shown and meters hidden, with the label showing
        // muted.
        if (isMicOn) {
            binding.sivInspectionMic1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
            binding.sivInspectionMic2.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
            binding.ivInspectionMic1.visibility = View.GONE
            binding.ivInspectionMic2.visibility = View.GONE
            binding.avvInspectionAudioVolume1.visibility = View.VISIBLE
            binding.avvInspectionAudioVolume2.visibility = View.VISIBLE
            binding.tvInspectionMic.text = requireContext().getString(R.string.fmt_device_label_audio_mute)
        } else {
            binding.sivInspectionMic1.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
            binding.sivInspectionMic2.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
            binding.ivInspectionMic1.visibility = View.VISIBLE
            binding.ivInspectionMic2.visibility = View.VISIBLE
            binding.avvInspectionAudioVolume1.visibility = View.GONE
            binding.avvInspectionAudioVolume2.visibility = View.GONE
            binding.tvInspectionMic.text = requireContext().getString(R.string.fmt_popup_label_muted)
        }
    }

    private fun updateCameraState() {
        // On: canvas shown, switch button in its active look, and the mirror button visible only
        // for the front camera. Off: canvas hidden, switch button greyed with the white4
        // background and icontext3 text, and the mirror button hidden.
        if(isCameraOn){
            binding.flInspectionCanvas.visibility = View.VISIBLE
            binding.sivInspectionCamera1.setBackgroundResource( R.drawable.fcr_ui_btn_white9_rect)
            binding.sivInspectionCamera2.setBackgroundResource( R.drawable.fcr_ui_btn_white9_rect)
            binding.ivInspectionCamera1.setImageResource( R.mipmap.fcr_mobile_camera)
            binding.ivInspectionCamera2.setImageResource( R.mipmap.fcr_mobile_camera)
            binding.tvInspectionCamera.text = requireContext().getString(R.string.fmt_device_inspection_camera_on)
            binding.sivInspectionSwitch1.setBackgroundResource( R.drawable.fcr_ui_btn_white9_rect)
            binding.sivInspectionSwitch2.setBackgroundResource( R.drawable.fcr_ui_btn_white9_rect)
            binding.cvInspectionMirror.visibility  = if(coreEngine.getMobileMediaControl().getCameraPosition() == AgoraRtcCameraPosition.FRONT){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            val textColor = requireContext().getColor(R.color.fcr_ui_scene_icontext1)
            binding.ivInspectionSwitch1.setImageResource( R.mipmap.fcr_videorotation3)
            binding.ivInspectionSwitch2.setImageResource( R.mipmap.fcr_videorotation3)
            binding.tvInspectionSwitchCamera.setTextColor(textColor)
        }else{
            binding.flInspectionCanvas.visibility = View.INVISIBLE
            binding.sivInspectionCamera1.setBackgroundResource( R.drawable.fcr_ui_btn_red5_rect)
            binding.sivInspectionCamera2.setBackgroundResource( R.drawable.fcr_ui_btn_red5_rect)
            binding.ivInspectionCamera1.setImageResource( R.mipmap.fcr_cameraoff1)
            binding.ivInspectionCamera2.setImageResource( R.mipmap.fcr_cameraoff1)
            binding.tvInspectionCamera.text = requireContext().getString(R.string.fmt_device_inspection_turn_on_camera)
            var backgroundColor = requireContext().getColor(R.color.fcr_ui_scene_white4)
            binding.sivInspectionSwitch1.setBackgroundColor(backgroundColor)
            binding.sivInspectionSwitch2.setBackgroundColor(backgroundColor)
            binding.cvInspectionMirror.visibility = View.INVISIBLE
            val textColor = requireContext().getColor(R.color.fcr_ui_scene_icontext3)
            binding.ivInspectionSwitch1.setImageResource(R.mipmap.fcr_videorotation3)
            binding.ivInspectionSwitch2.setImageResource(R.mipmap.fcr_videorotation3)
            binding.tvInspectionSwitchCamera.setTextColor(textColor)
        }
    }

    private fun updateMirrorState() {
        // Only changes the icon; the preview is restarted separately by startPreview.
        if (isMirrorOn) {
            binding.ivInspectionMirrorMode.setImageResource(R.mipmap.fcr_mirrorimage_left)
        } else {
            binding.ivInspectionMirrorMode.setImageResource(R.mipmap.fcr_mirrorimage_off)
        }

    }

    /**
     * Every branch sets both speaker buttons so both bottom bars match. MUTE is the only branch
     * with a red background.
     */
    private fun updateSpeakerView() {
        when (voiceRouteType) {
            FcrUIInspectionAudioRouteDialog.RouteType.HEADSET -> {
                binding.sivInspectionSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.sivInspectionSpeaker2.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.tvInspectionSpeaker.text = requireContext().getString(R.string.fmt_device_label_inspection_speaker_on)
                binding.ivInspectionSpeaker1.setImageResource(R.mipmap.fcr_mobile_earphone2)
                binding.ivInspectionSpeaker2.setImageResource(R.mipmap.fcr_mobile_earphone2)
                binding.tvInspectionSpeaker.text = requireContext().getString(R.string.fmt_toolbar_label_ear_phone)
            }

            FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER -> {
                binding.sivInspectionSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.sivInspectionSpeaker2.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.tvInspectionSpeaker.text = requireContext().getString(R.string.fmt_toolbar_label_receiver)
                // Checked at redraw time, so the receiver route shows the earphone icon whenever a
                // headset is connected.
                if (FcrSceneUtils.isHeadsetConnected(requireContext())) {
                    binding.ivInspectionSpeaker1.setImageResource(R.mipmap.fcr_mobile_earphone2)
                    binding.ivInspectionSpeaker2.setImageResource(R.mipmap.fcr_mobile_earphone2)
                } else {
                    binding.ivInspectionSpeaker1.setImageResource(R.mipmap.fcr_volume_hear2)
                    binding.ivInspectionSpeaker2.setImageResource(R.mipmap.fcr_volume_hear2)
                }
            }

            FcrUIInspectionAudioRouteDialog.RouteType.MUTE -> {
                binding.sivInspectionSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                binding.sivInspectionSpeaker2.setBackgroundResource(R.drawable.fcr_ui_btn_red5_rect)
                binding.ivInspectionSpeaker1.setImageResource(R.mipmap.fcr_quite)
                binding.ivInspectionSpeaker2.setImageResource(R.mipmap.fcr_quite)
                binding.tvInspectionSpeaker.text = requireContext().getString(R.string.fmt_device_inspection_turn_on_speaker)
            }

            FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER -> {
                binding.sivInspectionSpeaker1.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.sivInspectionSpeaker2.setBackgroundResource(R.drawable.fcr_ui_btn_white9_rect)
                binding.tvInspectionSpeaker.text = requireContext().getString(R.string.fmt_device_label_inspection_speaker_on)
                binding.ivInspectionSpeaker1.setImageResource(R.mipmap.fcr_louder)
                binding.ivInspectionSpeaker2.setImageResource(R.mipmap.fcr_louder)
            }
        }
    }

    /**
     * Called from both layout methods on phones and from every camera state callback.
     */
    private fun updateCanvasNameView(){
        // Phones in landscape always hide the name; otherwise it follows the camera state
        if(!FcrDeviceUtils.isTablet(requireContext()) && !FcrDeviceUtils.isPortrait(requireContext())){
            binding.tvInspectionVideoName.visibility = View.INVISIBLE
        } else {
            binding.tvInspectionVideoName.visibility = if(isCameraOn) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun detectionHeadset() {
        // On a change, the cached state is updated and the new boolean is posted on the room bus,
        // where audioRouteObserver is registered. If the state has not changed, nothing is posted.
        if (currentHeadsetState != FcrSceneUtils.isHeadsetConnected(requireContext())) {
            currentHeadsetState = FcrSceneUtils.isHeadsetConnected(requireContext())
            val msg = FcrMessage("msg_id_audio_route_changed")
            msg.dataBool = FcrSceneUtils.isHeadsetConnected(requireContext())
            FcrMessageBus.get(roomId).post(msg)
        }
        // Poll the headset state every second
        handler.postDelayed({
            detectionHeadset()
        }, 1000)
    }

    /**
     * Back acts like the close button, and returning true consumes the event.
     */
    override fun onBackPressed(): Boolean {
        onClickClose()
        return true
    }
}
