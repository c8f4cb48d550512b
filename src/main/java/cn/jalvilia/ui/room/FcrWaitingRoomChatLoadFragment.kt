/*
 * Sets up the chat message view model for this fragment's room id when its view is built. The
 * layout it inflates is a null layout and carries no content. The IFcrEmptyFragmentTag marker is
 * attached to the class.
 */
package cn.jalvilia.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.common.room.FcrRoomBindingFragment
import cn.jalvilia.ui.databinding.FcrNullLayoutBinding

class FcrWaitingRoomChatLoadFragment: FcrRoomBindingFragment<FcrNullLayoutBinding>(), IFcrEmptyFragmentTag {
  override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
      val ctx = requireContext()
      // The view model is keyed by the room id inherited from FcrRoomBindingFragment, so this
      // fragment has to be bound to a room before its view is initialised.
      FcrChatMsgViewModelFactory.initViewModel(ctx, this.roomId)
  }
  override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FcrNullLayoutBinding.inflate(inflater, container, false)

  companion object {
      private const val TAG = "FcrWaitingRoomChatLoadFragment"

  }
}
