/*
 * Shows the current room's chat message list inside a fragment, with the input area hidden.
 * initView hands the component two view models: the shared per-room message view model from the
 * factory and the room-scoped FcrChatDialogViewModel. onDestroyView releases the component.
 */
package cn.jalvilia.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.chat.viewmodel.FcrChatDialogViewModel
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.databinding.FcrChatMessageListContentBinding
import io.agora.core.common.log.LogX

class FcrChatMessageListFragment : FcrBizBindingFragment<FcrChatMessageListContentBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FcrChatMessageListContentBinding {
        return FcrChatMessageListContentBinding.inflate(inflater, container, false)
    }

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        val viewModel = FcrChatMsgViewModelFactory.getViewModel(roomId = roomId)
        // The view model is scoped to the room provider's ViewModelStoreOwner. Every screen asking
        // through the same owner gets the same instance, not one per fragment.
        val chatViewModel = ViewModelProvider(getRoomProvider().getViewModelStoreOwner()).get(
            FcrChatDialogViewModel::class.java
        )
        LogX.i(TAG, "roomId:$roomId   viewModel:$viewModel")
        binding.fcrChatMsgComponent.initView(getRoomProvider())
        binding.fcrChatMsgComponent.setViewModel(viewModel, chatViewModel)
        // This fragment is read-only, so composing messages must happen elsewhere.
        binding.fcrChatMsgComponent.goneInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.fcrChatMsgComponent.release()
    }

    companion object {
        private const val TAG = "FcrChatMessageListFragment"
    }
}
