/*
 * Bottom sheet letting the user choose between the LIMIT and ALL chat limit types for the current
 * room. show() works out the current type from the SEND_CHAT security payload before displaying,
 * falling back to LIMIT, and marks it with a check icon. Tapping a row always reports the choice
 * through onSelected. Only a changed choice is sent through FcrUIChatLimit.setupType, and the
 * sheet closes once that call's callback runs.
 */
package cn.jalvilia.component.more

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.common.FcrBaseBottomSheetDialog
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.databinding.FcrSecurityChatOptionDialogBinding
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.control.privilege.FcrSecurityAction

class FcrUIMoreSecurityChatSettingDialog(
    context: FragmentActivity,
    private val uiProvider: IUIProvider,
    private var onSelected: ((type: FcrUIChatLimit.LimitType) -> Unit)? = null,
) : FcrBaseBottomSheetDialog(context) {

    /**
     * Assigned in getView; setupView and updateTypeView depend on it already being inflated.
     */
    private lateinit var binding: FcrSecurityChatOptionDialogBinding
    private var selectedType: FcrUIChatLimit.LimitType? = null

    override fun getView(): View {
        binding = FcrSecurityChatOptionDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setupView()
    }

    private fun setupView() {
        binding.rlSecurityChatWithNone.setOnClickListener {
            selectType(FcrUIChatLimit.LimitType.LIMIT, uiProvider.getRoomInfo()?.roomId ?: "")
        }
        binding.rlSecurityChatWithAll.setOnClickListener {
            selectType(FcrUIChatLimit.LimitType.ALL, uiProvider.getRoomInfo()?.roomId ?: "")
        }
        binding.tvSecurityCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        // LIMIT stays selected when there is no room info, no privilege control, no security info
        // or no payload.
        selectedType = FcrUIChatLimit.LimitType.LIMIT
        val payload = uiProvider.getRoomInfo()?.roomId?.let {
            FcrRoomControlManager.getRoomControl(it)?.getPrivilegeControl()?.getSecurityInfo(
                FcrSecurityAction.SEND_CHAT,
            )
        }?.info?.payload

        if (payload != null) {
            selectedType = FcrChatPayloadUtils.fromPayloadToLimitType(payload)
        }

        updateTypeView()
        super.show()
    }

    private fun selectType(type: FcrUIChatLimit.LimitType, roomId: String) {
        // Invoked on every tap, even when the type is unchanged.
        onSelected?.invoke(type)

        // The icon is updated right away, then again with the type the callback returns, so the
        // view ends on whatever setupType reports.
        if (selectedType != type) {
            selectedType = type
            updateTypeView()
            val payloadMap = FcrChatPayloadUtils.getChatPayloadMap(type)
            FcrUIChatLimit.setupType(roomId, type, payloadMap) {
                selectedType = it
                updateTypeView()
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    private fun updateTypeView() {
        // When selectedType is neither LIMIT nor ALL, for example another type decoded from the
        // payload, both icons are hidden.
        binding.ivSecurityChatWithNone.visibility = if (selectedType == FcrUIChatLimit.LimitType.LIMIT) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivSecurityChatWithAll.visibility = if (selectedType == FcrUIChatLimit.LimitType.ALL) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
