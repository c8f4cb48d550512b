/*
 * Measures where the share button sits on screen and publishes that position through
 * shareButtonLiveData, together with the button's size, the bar's height and a direction. If the
 * view is already laid out it is measured at once. Otherwise measurement waits for the view's next
 * layout pass.
 */
package cn.jalvilia.component.bars.actionbar

import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.agora.core.common.log.LogX

class FcrActionBarViewModel : ViewModel() {
    val shareButtonLiveData = MutableLiveData<FcrShareButtonData>()

    fun setShareViewAndBarView(view: View, barView: View, direction: FcrShareButtonDirection) {
        // Measuring needs a finished layout; before it, getLocationOnScreen and width can report
        // stale or zero values.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            LogX.i("setShareViewData    ${location[0]}  ${location[1]}  ")

            setShareView(location[0], location[1], view.width, view.height, barView.height, direction)
        } else {
            // Wait for the next layout pass before reading the on-screen position
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first so it fires once, and later layout changes
                    // do not publish again.
                    v.removeOnLayoutChangeListener(this)

                    val location = intArrayOf(0, 0)
                    v.getLocationOnScreen(location)
                    LogX.i("setShareViewData    ${location[0]}  ${location[1]}  ")

                    setShareView(location[0], location[1], view.width, view.height, barView.height, direction)
                }
            })
        }
    }

    private fun setShareView(
        x: Int, y: Int,
        shareViewWidth: Int,
        shareViewHeight: Int,
        barHeight: Int,
        direction: FcrShareButtonDirection,
    ) {
        val data = FcrShareButtonData(x, y, shareViewWidth, shareViewHeight, barHeight, direction)

        // postValue hands the value to the main thread. If several values are posted before it
        // runs, observers see only the last.
        shareButtonLiveData.postValue(data)
    }
}
