/*
 * Tablet room fragment that turns local audio state changes into show or hide messages on the
 * room's message bus, then reacts to those messages itself. Its own observer either hides the
 * audio tips at once or schedules them to reappear through a cancellable job. The isShowTips flag
 * is shared by that observer, showAudioTips and roomWindow. Chat setup happens in initIMChat, and
 * onDestroy cancels the job, unregisters the bus observer and releases chat if it was created.
 */
package cn.jalvilia.ui.room.pad

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.databinding.FcrRoomMainFragmentBinding
import cn.jalvilia.ui.room.FcrBaseRoomFragment
import cn.jalvilia.ui.room.FcrWaitingRoomViewModel
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FcrPadRoomFragment(
    waitingRoomViewModel: FcrWaitingRoomViewModel? = null
) :
    FcrBaseRoomFragment() {
    // Recreated by the system without one, it takes the load fragment's, the one that fragment
    // passes in.
    private val waitingRoomViewModel by lazy {
        // Resolved on first access; requireParentFragment throws if no parent fragment exists by
        // then.
        waitingRoomViewModel ?: ViewModelProvider(requireParentFragment())[FcrWaitingRoomViewModel::class.java]
    }

    private val mBinding get() = binding

    override fun getFcrFragmentTag(): String {
        return TAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAudioTips()
    }

    private fun initAudioTips() {
        binding.roomWindow.setRoomId(roomId)
        binding.roomWindow.setHostFragment(this)
        FcrUIDeviceProvider.scope {
            // Only CONNECTED and DISCONNECTED post messages: CONNECTED asks for a hide, a later
            // DISCONNECTED asks for a show, and any other state posts nothing.
            audioLocalStateLiveData.observe(viewLifecycleOwner, Observer { fcrAudioVideoState ->
                if (fcrAudioVideoState == FcrAudioVideoState.CONNECTED) {
                    FcrMessageBus.get(roomId).post(FcrMessage("key_audio_tips_show_or_hidden").apply {
                        dataBool = false
                    })
                } else if (fcrAudioVideoState == FcrAudioVideoState.DISCONNECTED) {
                    // The first disconnected state is the initial one and shows no tips
                    if (isNotFirstDispatcherEvent) {
                        FcrMessageBus.get(roomId).post(FcrMessage("key_audio_tips_show_or_hidden").apply {
                            dataBool = true
                        })
                    }
                    // Only a DISCONNECTED sets this flag. The sequence DISCONNECTED, CONNECTED,
                    // DISCONNECTED therefore posts nothing, then a hide, then a show.
                    isNotFirstDispatcherEvent = true
                }

            })
        }
        // The bus observer outlives the view observer above and stays registered until onDestroy
        // removes it.
        FcrMessageBus.get(roomId).addObserver("key_audio_tips_show_or_hidden", audioTipsMessageObserver)
    }

    var isNotFirstDispatcherEvent = false
    private var job: Job? = null
    private fun showAudioTips() {
        // rlAudioTipsPad is nullable in the binding, so a layout without that view skips this
        // step.
        if (isShowTips) {
            mBinding.rlAudioTipsPad?.visibility = View.VISIBLE
        }
    }

    /**
     * Each true message restarts the timer, so of several quick shows only the last one fires. A
     * false message cancels any pending show and hides the tips immediately.
     */
    private val audioTipsMessageObserver = FcrMessageObserver { message: FcrMessage ->
        if (message.dataBool == true) {
            if (job?.isActive == true) {
                job?.cancel()
                job = null
            }
            // Show the audio tips again after 10 seconds
            job = lifecycleScope.launch {
                delay(10000)
                setShowTipsVariant(true)
                showAudioTips()
            }
        } else {
            if (job?.isActive == true) {
                job?.cancel()
                job = null
            }
            // Clearing the flag before hiding makes a show that is already running inside
            // showAudioTips do nothing.
            setShowTipsVariant(false)
            mBinding.rlAudioTipsPad?.visibility = View.GONE
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initView(inflater, container, savedInstanceState)

        binding.rlAudioTipsPad?.initView(uiProvider)
        binding.rlAudioTipsPortrait?.initView(uiProvider)

        waitingRoomViewModel.initWaitingRoomMemberChangeObserver(uiProvider,
            binding.fnlNotify, parentFragmentManager)
    }

    /**
     * Left empty on purpose: this fragment needs no work before the view is created.
     */
    override fun onBeforeCreateView() {

    }

    override fun initIMChat() {
        super.initIMChat()
        // mFcrMainRoomTabletChatUseCase is lateinit. onConfigurationChanged throws if it runs before
        // this; onDestroy then skips the release.
        mFcrMainRoomTabletChatUseCase = FcrPadRoomFragmentChatUseCase(mBinding, roomId)
        // The use case is built first so that onConfigurationChanged and onDestroy can reach it.
        mFcrMainRoomTabletChatUseCase.init(roomId, this, coreEngine)
    }

    private lateinit var mFcrMainRoomTabletChatUseCase: FcrPadRoomFragmentChatUseCase

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // No isInitialized check here, unlike onDestroy.
        mFcrMainRoomTabletChatUseCase.onConfigurationChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job first stops a delayed show from touching the binding after destroy.
        job?.cancel()
        FcrMessageBus.get(roomId).removeObserver(
            "key_audio_tips_show_or_hidden", audioTipsMessageObserver
        )
        if (::mFcrMainRoomTabletChatUseCase.isInitialized) mFcrMainRoomTabletChatUseCase.release()
    }

    private var isShowTips = true
    /**
     * Keeps the local flag and roomWindow's setting in step, since both gate whether audio tips
     * appear.
     */
    fun setShowTipsVariant(isTrue: Boolean) {
        isShowTips = isTrue
        binding.roomWindow.setShowAudioTips(isShowTips)
    }

    companion object {
        const val TAG = "FcrPadRoomFragment"
    }
}
