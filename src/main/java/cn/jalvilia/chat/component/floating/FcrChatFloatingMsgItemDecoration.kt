package cn.jalvilia.chat.component.floating

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.R

/**
 * Puts a gap above every floating message but the first; notification cards, which are taller,
 * get a wider gap than toasts.
 */
class FcrChatFloatingMsgItemDecoration(
    context: Context,
    private val adapter: FcrChatFloatingMsgAdapter
) : RecyclerView.ItemDecoration() {

    private val toastSpace = context.resources.getDimensionPixelOffset(R.dimen.fcr_chat_floating_toast_space)
    private val notificationSpace =
        context.resources.getDimensionPixelOffset(R.dimen.fcr_chat_floating_notification_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0 || position >= adapter.itemCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val space = if (adapter.getItemViewType(position) == FcrChatFloatingMsgAdapter.VIEW_TYPE_NOTIFICATION) {
            notificationSpace
        } else {
            toastSpace
        }
        outRect.set(0, space, 0, 0)
    }
}
