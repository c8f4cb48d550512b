/*
 * Phone-layout room fragment that shows an audio tip, in a portrait or a landscape variant, after
 * local audio disconnects, and hides it when audio connects. Local audio state changes become
 * boolean messages on the room's message bus. The bus observer either schedules the tip after a
 * delay or cancels that and hides both variants. isShowTips remembers the last decision, so an
 * orientation change picks the matching variant without bringing back a hidden tip. The observer
 * is added in onViewCreated and removed in onDestroy.
 */
package cn.jalvilia.ui.room.phone

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.FcrBaseRoomFragment
import cn.jalvilia.ui.room.FcrWaitingRoomViewModel
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FcrPhoneRoomFragment(waitingRoomViewModel: FcrWaitingRoomViewModel? = null) :
    FcrBaseRoomFragment() {
    // Recreated by the system without one, it takes the load fragment's, the one that fragment
    // passes in.
    private val waitingRoomViewModel by lazy {
        waitingRoomViewModel ?: ViewModelProvider(requireParentFragment())[FcrWaitingRoomViewModel::class.java]
    }

    override fun getFcrFragmentTag() = TAG
    /**
     * Stays false until the first DISCONNECTED state has been seen, so that first disconnect is
     * only recorded and posts nothing.
     */
    private var isNotFirstDispatcherEvent = false
    /**
     * Pending delayed show of the tip; it is replaced on each true message, so only the latest
     * countdown can fire.
     */
    private var job : Job? = null
    private var isShowTips = true

    // 屏幕方向变化刷新声音提示
    private fun portraitOrLandscapeTipsShow(){
        // The other orientation's variant is always hidden, and the current one is shown only
        // while isShowTips is true.
        if (FcrDeviceUtils.isPortrait(requireContext())){
            binding.rlAudioTipsLandscape?.visibility = View.GONE
            if (isShowTips){
                binding.rlAudioTipsPortrait?.visibility = View.VISIBLE
            }
        }else{
            binding.rlAudioTipsPortrait?.visibility = View.GONE
            if (isShowTips){
                binding.rlAudioTipsLandscape?.visibility = View.VISIBLE
            }
        }
    }


    private val audioTipsMessageObserver = FcrMessageObserver { message ->
        if (message.dataBool == true) {
            // Cancelling the earlier countdown restarts the delay: two true messages 4 s apart
            // show the tip 10 s after the second.
            if (job?.isActive == true) {
                job?.cancel()
                job = null
            }
            // Launched in lifecycleScope, so the countdown also ends when the fragment's lifecycle
            // is destroyed.
            job = lifecycleScope.launch {
                delay(10000)
                setShowTipsVariant(true)
                portraitOrLandscapeTipsShow()
            }
        } else {
            // A false message drops any pending show and clears isShowTips, so a later rotation
            // keeps both variants hidden.
            if (job?.isActive == true) {
                job?.cancel()
                job = null
            }
            setShowTipsVariant(false)
            binding.rlAudioTipsPortrait?.visibility = View.GONE
            binding.rlAudioTipsLandscape?.visibility = View.GONE
        }
    }

    override fun onBeforeCreateView() {}


    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initView(inflater, container, savedInstanceState)
        binding.rlAudioTipsLandscape?.initView(uiProvider)
        binding.rlAudioTipsPortrait?.initView(uiProvider)
        // 初始化【等待区成员变化】的观察者
        waitingRoomViewModel.initWaitingRoomMemberChangeObserver(
            uiProvider,
            binding.fnlNotify,
            parentFragmentManager
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAudioTips()
    }

    private fun initAudioTips() {
        //初始化声音提示相关
        binding.roomWindow.setRoomId(roomId)
        binding.roomWindow.setHostFragment(this)
        FcrUIDeviceProvider.scope {
            // Observed with viewLifecycleOwner, so updates stop with the view; CONNECTED always
            // posts a hide, while DISCONNECTED posts a show only from its second occurrence on.
            audioLocalStateLiveData.observe(viewLifecycleOwner) {
                if(it == FcrAudioVideoState.CONNECTED){
                    FcrMessageBus.get(roomId)
                        .post(FcrMessage("key_audio_tips_show_or_hidden").apply {
                            dataBool = false
                        })
                }else if(it==FcrAudioVideoState.DISCONNECTED){
                    if(isNotFirstDispatcherEvent){
                        FcrMessageBus.get(roomId)
                            .post(FcrMessage("key_audio_tips_show_or_hidden").apply {
                                dataBool = true
                            })
                    }
                    isNotFirstDispatcherEvent = true
                }

            }
        }
        val messageBus = FcrMessageBus.get(roomId)
        // Both the poster and this observer use the same key on the bus for roomId.
        messageBus.addObserver("key_audio_tips_show_or_hidden", audioTipsMessageObserver)
        }


    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        FcrMessageBus.get(roomId)
            .removeObserver("key_audio_tips_show_or_hidden", audioTipsMessageObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the tip visibility for the new orientation using the stored isShowTips.
        portraitOrLandscapeTipsShow()
    }

    /**
     * Stores the flag and passes it to the room window; the tip views' visibility is set
     * separately by the caller.
     */
    fun setShowTipsVariant(isTrue: Boolean) {
        isShowTips = isTrue
        binding.roomWindow.setShowAudioTips(isShowTips)
    }

    companion object {
        const val TAG = "FcrPhoneRoomFragment"
    }
}
