/*
 * Logs each lifecycle event of whatever owner it observes, under a fixed log tag, with the
 * constructor tag in the message.
 */
package cn.jalvilia.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.agora.core.common.log.LogX

class FcrUISceneLife(val tag:String) : LifecycleEventObserver {

    private val TAG = "FcrUISceneLife"

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        LogX.i(TAG, "Lifecycle（$tag） >>>>> ${event.name}")
    }
}
