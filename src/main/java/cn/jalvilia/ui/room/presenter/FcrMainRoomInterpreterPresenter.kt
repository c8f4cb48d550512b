/*
 * Connects the room's simultaneous-interpretation UI to FcrMainRoomInterpreterViewModel. On
 * construction it registers a user observer with the room's user control and subscribes to the
 * view model's interpreter streams, passing the fragment as the owner. Each stream drives one or
 * more of these: the language-switch widget's visibility and state, toasts, the
 * designated-interpreter dialog, a revocation tips dialog, or a message-bus post. When the user
 * picks an output language in the widget, the choice goes back to the view model, and the result
 * returns through outputLanguage. The caller must call release to unregister the user observer,
 * because nothing else here removes it.
 */
package cn.jalvilia.ui.room.presenter

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.interpreter.FcrDesignatedInterpreterFragment
import cn.jalvilia.interpreter.FcrInterpreterSettingFragment
import cn.jalvilia.interpreter.component.FcrChangeLanguageComponent
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomMainFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUITipsDialog
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.FcrBuildMenuEventUtil
import cn.jalvilia.utils.getLocalUser
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.helper.SPreferenceManager

/** 同声传译业务逻辑 */
class FcrMainRoomInterpreterPresenter constructor(
    private val fragment: Fragment,
    private val coreEngine: FcrCoreEngine,
    private val roomId: String,
    private val mFcrMainRoomViewModel: FcrMainRoomInterpreterViewModel,
    private val binding: FcrRoomMainFragmentBinding
) {

    companion object {
        const val TAG = "FcrMainRoomInterpreterPresenter"
        /**
         * Both designated-interpreter dialogs are shown under this tag, and
         * closeAllInterpreterInfo looks the dialog up by it, so all three uses must keep the same
         * value.
         */
        private const val FRAGMENT_TAG_DESIGNATED = "fragment_tag_designated"
        /**
         * The room id is appended to this prefix, so the guide flag is stored per room, e.g.
         * "key_interpreter_guide" + "r1" for room r1.
         */
        private const val KEY_INTERPRETER_GUIDE = "key_interpreter_guide"
    }

    // 同声传译语言选择组件
    private val changeLanguage = binding.changeLanguage
    /**
     * Only the latest revocation dialog is kept, because each notInterpreter event overwrites this
     * field, so closeAllInterpreterInfo can dismiss only that one.
     */
    private var uiTips: FcrUITipsDialog? = null

    private val userObserver = object : FcrUserObserver() {
        // The role is read from the room control, not from the event. If that control or the local
        // user cannot be found, the role is null and no notification is removed.
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            // Updates for any reason other than a role change are ignored.
            if (event.reason == AgoraUserUpdatedReason.ROLE) {
                val role =
                    FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.role
                if (role == AgoraRteRole.PARTICIPANT) {
                    // 角色变为participant时，移除同传通知
                    binding.fnlNotify.adapter?.removeInterpreterNotify()
                }
            }
        }
    }

    init {
        // This registration is undone only by release().
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userObserver)

        // 进入房间小部件默认不显示
        changeLanguage.visibility = View.INVISIBLE

        // 初始化接口回调
        mFcrMainRoomViewModel.interpreterPrepared.observe(fragment) {
            // 组件展示动态浮窗说明（每个房间最多显示一次）
            if (SPreferenceManager.get("$KEY_INTERPRETER_GUIDE$roomId", true)) {
                // The stored default is true, so the tip shows on the first interpreterPrepared
                // event in a room. The flag is then saved as false, so later events for the same
                // room skip the tip.
                changeLanguage.showTip()
                SPreferenceManager.put("$KEY_INTERPRETER_GUIDE$roomId", false)
            }

            // The widget is shown on every prepared event, even when the tip is skipped.
            showInterpreterTool(it)
        }
        mFcrMainRoomViewModel.closeAllInterpreterInfo.observe(fragment) {
            // 这里需要取消 uiTips
            uiTips?.dismiss()
            // 这里需要取消 interpreterDialog
            // The lookup uses the same tag as the designated-interpreter dialog shown below. The
            // safe cast yields null when no fragment has that tag, so nothing is dismissed then.
            // Dismissing while allowing state loss keeps this from throwing if it runs after the
            // fragment's state is saved.
            val interpreterDialog = fragment.childFragmentManager.findFragmentByTag(FRAGMENT_TAG_DESIGNATED) as? DialogFragment
            interpreterDialog?.dismissAllowingStateLoss()
            // 这里需要隐藏小部件
            changeLanguage.visibility = View.INVISIBLE
        }

        // The emitted state is checked in order: loading, then success, then fail. A value
        // matching none of them leaves the widget unchanged.
        mFcrMainRoomViewModel.outputLanguage.observe(fragment) {
            when {
                it.isLoading -> changeLanguage.switchLoading()
                // On success the widget receives the payload, which must be non-null here.
                it.isSuccessful -> changeLanguage.switchSuccess(it.data!!)
                it.isFail -> changeLanguage.switchFail()
                else -> { /* do nothing */
                }
            }
        }

        // 组建设置切换语言回调
        changeLanguage.setOnChangeLanguageListener(object :
            FcrChangeLanguageComponent.FcrOnChangeLanguageListener {
            override fun onOutputLanguageClick(language: FcrLanguage) {
                // The microphone check only adds a warning toast. The language is still sent to
                // the view model whether or not local audio is on.
                if (!FcrUIMediaCtrlUtil.isLocalAudioOn(coreEngine, roomId)) {
                    FcrToast.normal(R.string.fmt_interpretation_interpreter_toast_label_open_micro)
                }
                mFcrMainRoomViewModel.setOutputLanguage(language)
            }
        })

        // GONE frees the widget's layout space. INVISIBLE, used on entry and in
        // closeAllInterpreterInfo, keeps that space.
        mFcrMainRoomViewModel.interpretationDisabled.observe(fragment) { controller ->
            // 禁用同传
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_SETTING_GLOBAL_HIDDEN)
            changeLanguage.visibility = View.GONE
            // A toast appears only when a controller is given and is not the local user. If the
            // local user disabled interpretation, or no controller is known, the widget is hidden
            // silently.
            if (controller != null && controller.userId != getLocalUser()?.userId) {
                // Roles other than host and cohost get an empty prefix, so the toast shows only
                // the user name.
                val role = when (controller.role) {
                    AgoraRteRole.HOST -> fragment.getString(R.string.fmt_role_host)
                    AgoraRteRole.COHOST -> fragment.getString(R.string.fmt_role_cohost)
                    else -> ""
                }
                FcrToast.normal(fragment.getString(
                    R.string.fmt_interpretation_mainwindow_toast_label_interpret_offline_controller,
                    role + controller.userName
                ))
            }
        }

        mFcrMainRoomViewModel.interpreterOnline.observe(fragment) { online ->
            FcrToast.normal(
                fragment.getString(R.string.fmt_interpretation_popup_toast_label_return_meeting, online.userName)
            )
        }

        mFcrMainRoomViewModel.interpreterOffline.observe(fragment) { offline ->
            binding.fnlNotify.controller?.interpreterOffline(offline.userName, {
                FcrFragmentHelper.show(
                    fragment.requireActivity(),
                    R.id.fragment_container,
                    FcrFragmentHelper.bindRoomId(FcrInterpreterSettingFragment(), roomId)
                )
            }, {
                mFcrMainRoomViewModel.markInterpreterOfflineNotRemind()
            })
        }

        // For a new designation, the widget is shown before the dialog, so it is already visible
        // when the user closes the dialog.
        mFcrMainRoomViewModel.localBecomeInterpreter.observe(fragment) {
            // 被指派为同声传译后，展示操作小部件
            showInterpreterTool(it)
            FcrDesignatedInterpreterFragment.newInstance(
                FcrDesignatedInterpreterFragment.FcrDesignatedInterpreter(
                    FcrInterpreterConstants.asString(it.sourceLanguage, fragment.resources),
                    FcrInterpreterConstants.asIconId(it.sourceLanguage),
                    FcrInterpreterConstants.asString(it.targetLanguage, fragment.resources),
                    FcrInterpreterConstants.asIconId(it.targetLanguage),
                    fragment.resources.getString(R.string.fmt_interpretation_mobile_interpreter_popup_label_as_interpreter),
                    fragment.resources.getString(R.string.fmt_interpretation_mobile_interpreter_popup_label_open_microphone),
                )
            ).show(fragment.childFragmentManager, FRAGMENT_TAG_DESIGNATED)
        }

        // Only the channel's display name is shown here. This event does not change the widget.
        mFcrMainRoomViewModel.localBecameInterpreter.observe(fragment) {
            // 被指派为同声传译后，提示当前同传通道
            val channel = FcrInterpreterConstants.asString(it, fragment.resources)
            FcrToast.normal(
                fragment.getString(
                    R.string.fmt_interpretation_mobile_interpreter_toast_label_interpreter_channel,
                    channel
                )
            )
        }

        // The notice is posted to this room's message bus under a fixed key, not shown as a toast,
        // so only subscribers in the same room receive it.
        mFcrMainRoomViewModel.localListenRoomClosed.observe(fragment) {
            // 当前通道已关闭
            FcrMessageBus.get(roomId).post(FcrMessage(
                "key_close_interpreter_channel_event", fragment.getString(R.string.fmt_interpretation_attendness_sidbar_popup_toast_label_channel_close)
            ))
        }

        mFcrMainRoomViewModel.notInterpreter.observe(fragment) {
            // 用户被取消同传身份
            changeLanguage.visibility = View.GONE
            // The button action is empty, so the dialog only informs the user. The widget is
            // already hidden above.
            FcrUITipsDialog(fragment.requireContext()).apply {
                setTitle(fragment.getString(R.string.fmt_interpretation_mobile_interpreter_popup_label_permission_revoke))
                setMessage(fragment.getString(R.string.fmt_interpretation_mobile_interpreter_popup_label_status_cancel))
                setButton(fragment.getString(R.string.fmt_interpretation_mobile_interpreter_popup_change_button_i_know)) {}
            }.also {
                // The dialog is stored before it is shown, so closeAllInterpreterInfo can dismiss
                // it.
                uiTips = it
                it.show()
            }
        }

        // This shows the same dialog type and tag as localBecomeInterpreter, but with
        // language-change texts. A later close event can therefore dismiss either dialog.
        mFcrMainRoomViewModel.localInterpreterUpdated.observe(fragment) {
            // 说明之前已经是同传用户，需要切换语言
            showInterpreterTool(it)
            FcrDesignatedInterpreterFragment.newInstance(
                FcrDesignatedInterpreterFragment.FcrDesignatedInterpreter(
                    FcrInterpreterConstants.asString(it.sourceLanguage, fragment.resources),
                    FcrInterpreterConstants.asIconId(it.sourceLanguage),
                    FcrInterpreterConstants.asString(it.targetLanguage, fragment.resources),
                    FcrInterpreterConstants.asIconId(it.targetLanguage),
                    fragment.resources.getString(R.string.fmt_interpretation_mobile_interpreter_popup_change_label_language_change),
                    fragment.resources.getString(R.string.fmt_interpretation_interpreter_popup_label_language_change_by_controller)
                )
            ).show(fragment.childFragmentManager, FRAGMENT_TAG_DESIGNATED)
        }

    }

    private fun showInterpreterTool(userInfo: FcrInterpreterUserInfo) {
        // The widget's list is rebuilt from this user's languages in the order source, then
        // target. It is made visible only after the data is set.
        changeLanguage.notifyDataSetChanged(arrayListOf(userInfo.sourceLanguage, userInfo.targetLanguage), 1)
        changeLanguage.visibility = View.VISIBLE
    }
    /**
     * Call this when the owning screen ends. Otherwise the user control keeps the observer, which
     * still holds this presenter's binding.
     */
    fun release() {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userObserver)
    }
}
