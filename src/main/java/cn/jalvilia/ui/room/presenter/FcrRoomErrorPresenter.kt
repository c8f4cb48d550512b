/*
 * Shows an error dialog on the given Activity, first dismissing any earlier one still showing.
 * Both buttons finish the Activity, so accepting the alert closes the screen.
 */
package cn.jalvilia.ui.room.presenter

import android.app.Activity

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder

class FcrRoomErrorPresenter(val context: Activity) {
    var error: FcrUIDialog? = null

    fun showAlert(title: String, message: String) {
        if (error?.isShowing == true) {
            error?.dismiss()
        }
        error = FcrUIDialogBuilder(context).title(title).message(message)
            .firstButtonText(context.getString(R.string.fmt_meetingroom_button_sure))
            .firstButtonClick {
                context.finish()
            }
            .secondButtonClick {
                context.finish()
            }.build()?.apply { show() }
    }

    fun dismissAlert() {
        error?.dismiss()
    }
}
