/*
 * Creates and looks up one FcrChatMsgViewModel per room inside the store owner exposed by
 * FcrChatRoomViewModel.scope. initViewModel is meant to run first: it builds the model through
 * this factory and calls init() on it. getViewModel then fetches the model by the same key without
 * passing a factory.
 */
package cn.jalvilia.chat.component

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.chat.manager.FcrChatRoomViewModel

class FcrChatMsgViewModelFactory private constructor(
    private val context: Context,
    private val roomId: String
): ViewModelProvider.Factory{

    companion object {
        private const val TAG = "FcrChatMsgViewModelFactory"
        /**
         * The room id is joined to the class's canonical name, so each room gets its own entry in
         * the shared store; for example, "r1" becomes
         * "r1cn.jalvilia.chat.component.FcrChatMsgViewModel".
         */
        private fun getKey(roomId: String): String {
            return "$roomId${FcrChatMsgViewModel::class.java.canonicalName}"
        }

        /**
         * No factory is passed here, so this relies on initViewModel having already stored an
         * instance under this key; the !! throws if the scope block yields null.
         */
        fun getViewModel(roomId: String): FcrChatMsgViewModel {
            val key = getKey(roomId)
            return FcrChatRoomViewModel.scope {
                ViewModelProvider(chatCurrentViewModelStoreOwner).get(
                    key, FcrChatMsgViewModel::class.java
                )
            }!!
        }

        fun initViewModel(context: Context, roomId: String) {
            val factory = FcrChatMsgViewModelFactory(context, roomId)
            val key = getKey(roomId)
            FcrChatRoomViewModel.scope {
                // ViewModelProvider.get returns the stored instance when the key exists, so
                // calling this again for the same room reuses that model and runs init() on it
                // again.
                ViewModelProvider(chatCurrentViewModelStoreOwner, factory).get(
                    key, FcrChatMsgViewModel::class.java
                )
            }?.init()
        }
    }

    /**
     * The roomId and resources captured in the private constructor are passed into the new model,
     * which is why instances come only from initViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FcrChatMsgViewModel::class.java)) {
            return FcrChatMsgViewModel(context.resources, roomId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
