/*
 * Shows floating chat messages as a vertical RecyclerView list. Call init once to connect it to a
 * view model: the messages LiveData pushes each new list into the adapter, and the bubble LiveData
 * shows or hides the whole view. Tapping any item opens a chat dialog for the given room. A
 * configuration change clears the view model's messages.
 */
package cn.jalvilia.chat.component.floating

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.FcrChatDialogFragment
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

class FcrChatFloatingMsgComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var messageViewModel: FcrChatFloatingMsgViewModel? = null
    private val fcrChatFloatingMsgAdapter = FcrChatFloatingMsgAdapter()
    private var provider : IUIProvider? = null
    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        // With no item animator, list updates appear at once without change animations.
        itemAnimator = null
        adapter = fcrChatFloatingMsgAdapter
        // The decoration is given the same adapter that the list uses.
        addItemDecoration(FcrChatFloatingMsgItemDecoration(context, fcrChatFloatingMsgAdapter))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs on any configuration change, such as rotation or a theme switch.
        messageViewModel?.clearMessages()
    }

    private fun updateData(messages: List<FcrChatFloatingMsg>) {
        fcrChatFloatingMsgAdapter.updateData(messages)
    }

    private fun setOnItemClickListener(listener: (View) -> Unit) {
        fcrChatFloatingMsgAdapter.onItemClickListener = listener
    }

    /**
     * The click listener and both observers are set only here, so before init runs no data arrives
     * and taps do nothing.
     */
    fun init(
        roomId: String,
        lifecycle: LifecycleOwner,
        viewModel: FcrChatFloatingMsgViewModel,
        childFragmentManager: FragmentManager,
        provider: IUIProvider
    ) {
        this.provider = provider
        setViewModel(lifecycle, viewModel)
        setOnItemClickListener {
            // Each tap builds and shows a new dialog fragment under the same tag.
            FcrChatDialogFragment(provider).apply {
                FcrFragmentHelper.bindRoomId(this, roomId)
            }.show(childFragmentManager, "FcrChatDialogFragment")
        }
    }

    private fun setViewModel(lifecycle: LifecycleOwner, viewModel: FcrChatFloatingMsgViewModel?) {
        messageViewModel = viewModel
        // The observer is tied to the given lifecycle, so updates stop once that owner is
        // destroyed.
        messageViewModel?.messages?.observe(lifecycle) { messages ->
            updateData(messages)
        }
        messageViewModel?.bubble?.observe(lifecycle) {
            visibility = if (it.enable) {
                View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, also frees the space the list took in the layout.
                View.GONE
            }

        }

    }
}
