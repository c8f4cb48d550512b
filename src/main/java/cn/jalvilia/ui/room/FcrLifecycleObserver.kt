/*
 * Maps the androidx lifecycle events of an activity to FcrLifecycleState values. It passes each
 * one, with the activity, to every observer returned by
 * FcrUISceneCreatorInner.getObserverOfUIScene(). Pause and stop are dropped once the activity is
 * finishing, and destroy is dropped if the activity already reports being destroyed.
 */
package cn.jalvilia.ui.room

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.jalvilia.scene.FcrLifecycleState
import cn.jalvilia.scene.FcrUISceneCreatorInner

internal class FcrLifecycleObserver(private val activity: Activity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onStateUpdate(FcrLifecycleState.create)
            Lifecycle.Event.ON_START -> onStateUpdate(FcrLifecycleState.start)
            Lifecycle.Event.ON_RESUME -> onStateUpdate(FcrLifecycleState.resume)
            Lifecycle.Event.ON_PAUSE -> {
                if (activity.isFinishing) return
                onStateUpdate(FcrLifecycleState.pause)
            }
            Lifecycle.Event.ON_STOP -> {
                if (activity.isFinishing) return
                onStateUpdate(FcrLifecycleState.stop)
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (activity.isDestroyed) return
                onStateUpdate(FcrLifecycleState.destroy)
            }
            else -> {}
        }
    }

    private fun onStateUpdate(state: FcrLifecycleState) {
        // The observer list is fetched again on each event, so observers registered later still
        // receive updates.
        FcrUISceneCreatorInner.getObserverOfUIScene().forEach {
            it.onPageUpdated(activity, state)
        }
    }
}
