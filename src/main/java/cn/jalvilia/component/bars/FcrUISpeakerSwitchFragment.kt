/*
 * Shows a panel where the user picks the audio output route (speaker, receiver or earphone) or
 * mutes the speaker, and highlights the current choice. initView reads the device state into the
 * room-scoped FcrSpeakerSwitchViewModel. It then registers a FcrMobileMediaObserver, so later
 * speaker-state and route updates from coreEngine rewrite that state and repaint the rows. The
 * observer is removed in onDestroyView. Each option row hands its choice to FcrSwitchAudioHelper
 * and then closes the panel; onDialogLayout sizes the content for portrait or landscape and runs
 * again on configuration changes.
 */
package cn.jalvilia.component.bars

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.helper.FcrSwitchAudioHelper
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrSpeakerSwitchFragmentBinding
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.utils.FcrSceneUtils
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

class FcrUISpeakerSwitchFragment : FcrBizBindingFragment<FcrSpeakerSwitchFragmentBinding>() {

    /**
     * Set only through show(); onClickClose invokes it after requesting the back-stack pop.
     */
    private var onDismiss: (() -> Unit)? = null

    /**
     * Scoped to the room provider's ViewModelStoreOwner rather than to this fragment, so the state
     * can outlive one showing of the panel; being lazy, it is first resolved inside initView.
     */
    private val viewModel by lazy {
        ViewModelProvider(getRoomProvider().getViewModelStoreOwner())[FcrSpeakerSwitchViewModel::class.java]
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // State is seeded before the observer is registered and before the first repaint at the
        // end of initView, so the first draw matches the device.
        initAudioDeviceState()
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        binding.vMask.setOnClickListener {
            onClickClose()
        }
        binding.tvCancel.setOnClickListener {
            onClickClose()
        }
        binding.llSpeaker.setOnClickListener {
            FcrSwitchAudioHelper.switchAudioMode(requireContext(),coreEngine, AgoraRteAudioRouteMode.SPEAKER_PHONE)
            onClickClose()
        }
        binding.llReceiver.setOnClickListener {
            FcrSwitchAudioHelper.switchAudioMode(requireContext(),coreEngine, AgoraRteAudioRouteMode.EARPIECE)
            onClickClose()
        }
        binding.llEarphone.setOnClickListener {
            FcrSwitchAudioHelper.switchAudioMode(requireContext(),coreEngine, AgoraRteAudioRouteMode.HEADSET)
            onClickClose()
        }
        binding.llMute.setOnClickListener {
            FcrSwitchAudioHelper.mute(coreEngine)
            onClickClose()
        }
        // Layout is applied before the repaint; both run once here, and later observer callbacks
        // repaint only.
        onDialogLayout()
        updateSpeakerState()
    }

    private fun initAudioDeviceState() {
        // The speaker counts as closed only when its state is exactly CLOSE; any other state
        // leaves the mute row unhighlighted.
        viewModel.isSpeakerClose = coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.SPEAKER) == AgoraRteMediaSourceState.CLOSE
        // The starting route comes from whether speakerphone is enabled.
        viewModel.currentRouteStat = when(coreEngine.getMobileMediaControl().isSpeakerEnabled()) {
            true -> AgoraAudioOutputRouting.SPEAKER
            false -> AgoraAudioOutputRouting.EARPIECE
        }

        // The headset check runs last so it wins: isSpeakerEnabled false with a headset connected
        // gives HEADSET, not EARPIECE.
        if(FcrSceneUtils.isHeadsetConnected(requireContext())) {
            viewModel.currentRouteStat = AgoraAudioOutputRouting.HEADSET
        }
    }

    /**
     * Pushes engine updates into the view model and repaints; it lives between initView and
     * onDestroyView.
     */
    private val mediaObserver = object: FcrMobileMediaObserver() {
        override fun onSpeakerStateUpdated(rteMediaSourceState: AgoraRteMediaSourceState) {
            viewModel.isSpeakerClose = rteMediaSourceState == AgoraRteMediaSourceState.CLOSE
            updateSpeakerState()
        }

        // The reported routing replaces whatever initAudioDeviceState derived; a value other than
        // SPEAKER, HEADSET or EARPIECE leaves every route row neutral.
        override fun onAudioRouteUpdated(routing: AgoraAudioOutputRouting) {
            viewModel.currentRouteStat = routing
            updateSpeakerState()
        }
    }

    /**
     * Single repaint entry point for both initView and the observer.
     */
    private fun updateSpeakerState() {
        resetSpeakerSwitchUI()
    }

    /**
     * With a headset, the receiver and speaker rows are hidden and only the earphone row shows;
     * with any other route it is the reverse.
     */
    private fun updateSpeakerSwitchUI(){
        if (viewModel.currentRouteStat == AgoraAudioOutputRouting.HEADSET) {
            binding.llReceiver.visibility = View.GONE
            binding.llSpeaker.visibility = View.GONE
            binding.llEarphone.visibility = View.VISIBLE
        } else {
            binding.llReceiver.visibility = View.VISIBLE
            binding.llSpeaker.visibility = View.VISIBLE
            binding.llEarphone.visibility = View.GONE
        }
    }

    /**
     * Every row is painted neutral first and at most one is then highlighted, so a highlight from
     * an earlier state never lingers.
     */
    private fun resetSpeakerSwitchUI(){
        updateSpeakerSwitchUI()
        binding.tvMute.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_icontext1))
        binding.speakerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_icontext1))
        binding.tvEarphone.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_icontext1))
        binding.tvReceiver.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_icontext1))

        binding.speakerImage.setImageResource(R.mipmap.fcr_volume_high)
        binding.speakerImage.setTintColor(R.color.fcr_ui_scene_icontext1)

        binding.earphoneImage.setImageResource(R.mipmap.fcr_mobile_earphone)
        binding.earphoneImage.setTintColor(R.color.fcr_ui_scene_icontext1)

        binding.ivMute.setImageResource(R.mipmap.fcr_volume_slash)
        binding.ivMute.setTintColor(R.color.fcr_ui_scene_icontext1)

        binding.receiverImage.setImageResource(R.mipmap.fcr_volume_hear)
        binding.receiverImage.setTintColor(R.color.fcr_ui_scene_icontext1)
        // A closed speaker highlights the mute row whatever the route: HEADSET plus CLOSE
        // highlights only mute, while the earphone row stays visible but neutral.
        if (viewModel.isSpeakerClose) {
            binding.tvMute.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_ramp_brand6))
            binding.ivMute.setImageResource(R.mipmap.fcr_chooseit)
            binding.ivMute.setTintColor(R.color.fcr_ui_scene_ramp_brand6)
        } else {
            when(viewModel.currentRouteStat) {
                AgoraAudioOutputRouting.SPEAKER -> {
                    binding.speakerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_ramp_brand6))
                    binding.speakerImage.setImageResource(R.mipmap.fcr_chooseit)
                    binding.speakerImage.setTintColor(R.color.fcr_ui_scene_ramp_brand6)
                }
                AgoraAudioOutputRouting.HEADSET -> {
                    binding.tvEarphone.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_ramp_brand6))
                    binding.earphoneImage.setImageResource(R.mipmap.fcr_chooseit)
                    binding.earphoneImage.setTintColor(R.color.fcr_ui_scene_ramp_brand6)
                }
                AgoraAudioOutputRouting.EARPIECE -> {
                    binding.tvReceiver.setTextColor(ContextCompat.getColor(requireContext(), R.color.fcr_ui_scene_ramp_brand6))
                    binding.receiverImage.setImageResource(R.mipmap.fcr_chooseit)
                    binding.receiverImage.setTintColor(R.color.fcr_ui_scene_ramp_brand6)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Every option, the mask and cancel all end here; onDismiss runs after the pop is requested.
     */
    private fun onClickClose() {
        parentFragmentManager.popBackStack()
        onDismiss?.invoke()
    }


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrSpeakerSwitchFragmentBinding {
        return FcrSpeakerSwitchFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The base class takes its page from the hosting activity.
     */
    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }
    /**
     * Orientation can flip between the portrait and landscape branches, so layout is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onDialogLayout()
    }

    /**
     * Removing the observer stops later engine callbacks from repainting through binding after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
    }

    /**
     * Portrait gets full width with no bottom margin; landscape gets a fixed dp_355 width with a
     * dp_10 bottom margin. Any other screen mode leaves the content layout as it is.
     */
    private fun onDialogLayout(){
        val deviceScreenMode = FcrDeviceUtils.getDeviceScreenMode(requireContext())
        // 适配：1.竖屏平板、竖屏手机 2.横屏平板、横屏手机
        if (deviceScreenMode == FcrDeviceScreen.FcrPortraitPad
            || deviceScreenMode == FcrDeviceScreen.FcrPortraitPhone
        ) {
            binding.llContent.background = resources.getDrawable(R.drawable.fcr_members_list)
            // The cast assumes llContent's parent supplies margin-capable layout params.
            val params = binding.llContent.layoutParams as MarginLayoutParams
            params.bottomMargin = 0
            binding.llContent.layoutParams = params

            // This is the same params object just assigned, so width and height are changed in
            // place.
            val layoutParams = binding.llContent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (deviceScreenMode == FcrDeviceScreen.FcrLandscapePad ||
            deviceScreenMode == FcrDeviceScreen.FcrLandscapePhone){
            binding.llContent.background = resources.getDrawable(R.drawable.fcr_members_list_tab_bg)
            val params = binding.llContent.layoutParams as MarginLayoutParams
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_10)
            binding.llContent.layoutParams = params

            val layoutParams = binding.llContent.layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_355)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        /**
         * roomId may be null and is passed through to FcrFragmentHelper.bindRoomId; the fragment
         * it returns is the one shown.
         */
        fun show(roomId: String?, fragmentManager: FragmentManager, containerViewId: Int, onDismiss: (() -> Unit)? = null) {
            val fragment = FcrUISpeakerSwitchFragment().also {
                // onDismiss is attached before binding, so the bound fragment carries it.
                it.onDismiss = onDismiss
            }
            val boundFragment = FcrFragmentHelper.bindRoomId(fragment, roomId)
            // The transaction is created here and handed to FcrFragmentHelper.show together with
            // the container id.
            fragmentManager.beginTransaction().apply {
                FcrFragmentHelper.show(this, containerViewId, boundFragment)
            }
        }
    }

}
