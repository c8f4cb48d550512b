/*
 * Inflates the chat panel binding and wires its message component to two view models: the room's
 * message view model and a dialog view model scoped to the room provider's store owner. It
 * forwards the close button to a callback the host sets, and it releases the component when the
 * view is destroyed.
 */
package cn.jalvilia.ui.room.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.chat.viewmodel.FcrChatDialogViewModel
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.databinding.FcrTabletChatFragmentBinding

/**
 * The tablet's chat side panel: the room's message list with its input, and a close button.
 */
class FcrTabletChatFragment : FcrBizBindingFragment<FcrTabletChatFragmentBinding>() {

    /**
     * Null until setOnCloseClick is called; a tap before then does nothing.
     */
    private var onCloseClick: (() -> Unit)? = null

    fun setOnCloseClick(onClose: () -> Unit) {
        onCloseClick = onClose
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrTabletChatFragmentBinding {
        return FcrTabletChatFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val provider = getRoomProvider()
        val viewModel = FcrChatMsgViewModelFactory.getViewModel(roomId = roomId)
        // Scoped to the provider's owner rather than this fragment, so others using that owner get
        // the same instance.
        val chatViewModel = ViewModelProvider(provider.getViewModelStoreOwner())[FcrChatDialogViewModel::class.java]
        binding.fcrChatMsgComponent.initView(provider)
        binding.fcrChatMsgComponent.setViewModel(viewModel, chatViewModel)
        binding.ivChatClose.setOnClickListener {
            onCloseClick?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.fcrChatMsgComponent.release()
    }
}
