/*
 * Turns room events into notices on a notify layout. Each method makes the layout visible, then
 * builds an FcrUINotifyBean whose title and content come from string resources and adds it to the
 * layout. The notifyType constant tags the kind of notice. The waiting room and interpreter
 * notices carry two buttons, and they pass the caller's lambdas straight through as the click
 * handlers. Both of these notices use the same "not remind" label on the second button.
 */
package cn.jalvilia.ui.room

import android.content.Context
import android.view.View
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.notify.CLOUD_RECORD_NOTIFY
import cn.jalvilia.ui.foundation.component.notify.FcrUINotifyBean
import cn.jalvilia.ui.foundation.component.notify.FcrUINotifyController
import cn.jalvilia.ui.foundation.component.notify.FcrUiNotifyLayout
import cn.jalvilia.ui.foundation.component.notify.INTERPRETER_NOTIFY
import cn.jalvilia.ui.foundation.component.notify.WAITING_ROOM_MEMBER_CHANGE_NOTIFY

/**
 * The context is used only to read string resources. The layout receives every notice built here.
 */
class FcrUINotifyManager(val fnlNotify: FcrUiNotifyLayout, val context: Context) : FcrUINotifyController {

    override fun cloudRecordStateUpdate() {
        fnlNotify.visibility = View.VISIBLE
        // The cloud recording notice has no buttons or listeners, only an icon, colour, title and
        // content.
        fnlNotify.addNewNotify(FcrUINotifyBean(
            notifyType = CLOUD_RECORD_NOTIFY,
            icon = R.mipmap.fcr_cloudrecord2,
            avatarColor = R.color.fcr_ui_scene_ramp_green6,
            title = context.resources.getString(R.string.fmt_localrecord_tips_already_start),
            content = context.resources.getString(R.string.fmt_localrecord_tips_geturl)
        ))
    }

    override fun waitingRoomMemberUpdate(
        member: Int,
        firstListener: () -> Unit,
        secondListener: () -> Unit
    ) {
        fnlNotify.visibility = View.VISIBLE
        // The member count is passed in its string form into the waiting label's format, so 3 is
        // inserted as the text 3.
        val des =
            String.format(context.resources.getString(R.string.fmt_waitingroom_mainwindow_popup_label_waiting), member.toString())
        fnlNotify.addNewNotify(FcrUINotifyBean(
            notifyType = WAITING_ROOM_MEMBER_CHANGE_NOTIFY,
            icon = R.mipmap.fcr_seat3,
            avatarColor = R.color.fcr_ui_scene_ramp_purple6,
            title = context.resources.getString(R.string.fmt_waitingroom_mainwindow_popup_label_waitingroom),
            content = des,
            btnFirstText = context.resources.getString(R.string.fmt_waitingroom_mainwindow_popup_button_view_detailed),
            btnSecondText = context.resources.getString(R.string.fmt_waitingroom_mainwindow_popup_button_not_remind),
            btnFirstClickListener = firstListener,
            btnSecondClickListener = secondListener
        ))
    }

    override fun interpreterOffline(
        name: String,
        firstListener: () -> Unit,
        secondListener: () -> Unit
    ) {
        fnlNotify.visibility = View.VISIBLE
        // The offline interpreter's name is inserted into the set-interpreter label, which becomes
        // the notice's content.
        val des = String.format(context.resources.getString(R.string.fmt_interpretation_popup_label_set), name)
        fnlNotify.addNewNotify(FcrUINotifyBean(
            notifyType = INTERPRETER_NOTIFY,
            icon = R.mipmap.fcr_group2,
            avatarColor = R.color.fcr_ui_scene_ramp_green6,
            title = context.resources.getString(R.string.fmt_interpretation_pupup_interpreter_offline),
            content = des,
            btnFirstText = context.resources.getString(R.string.fmt_interpretation_popup_button_set),
            btnSecondText = context.resources.getString(R.string.fmt_waitingroom_mainwindow_popup_button_not_remind),
            btnFirstClickListener = firstListener,
            btnSecondClickListener = secondListener
        ))
    }
}
