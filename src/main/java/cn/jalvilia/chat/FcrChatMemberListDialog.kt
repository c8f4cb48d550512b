/*
 * Shows the chat member list in a bottom sheet. Each show() builds a new
 * FcrChatMemberListComponent, binds it to the given view model and UI provider, and puts it in
 * llLeaveSelect. It then sizes that container for the current orientation before the sheet
 * appears. setupView reads binding, so getView must have inflated it before show() is called.
 * Dismissing the sheet by any route releases the current component.
 */
package cn.jalvilia.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jalvilia.chat.component.FcrChatMemberListComponent
import cn.jalvilia.chat.component.FcrChatMsgViewModel
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChatMemberListDialogBinding
import cn.jalvilia.ui.foundation.common.FcrCommonBottomSheetDialog
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrChatMemberListDialog(
    context: Context,
    private var viewModel: FcrChatMsgViewModel,
    private val uiProvider: IUIProvider,
) : FcrCommonBottomSheetDialog(context) {
    private lateinit var binding: FcrChatMemberListDialogBinding
    private var memberListComponent: FcrChatMemberListComponent? = null

    override fun getView(): View {
        binding = FcrChatMemberListDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
    }

    override fun show() {
        setupView()
        updateScreenOrientation()
        super.show()
    }

    private fun setupView() {
        // This listener is set again on every show and replaces the earlier one. It reads the
        // field when the sheet is dismissed, so it releases whichever component is current then.
        setOnDismissListener {
            memberListComponent?.release()
        }
        // Removes the component left from an earlier show, so repeated shows never stack two lists
        // in the container.
        this.memberListComponent?.let { binding.llLeaveSelect.removeView(it) }
        val memberListComponent = FcrChatMemberListComponent(context)
        memberListComponent.setViewModel(viewModel)
        memberListComponent.initView(uiProvider)
        memberListComponent.setShowBackUp(false)
        // The list's own cancel action closes the whole sheet, which also releases the component
        // through the dismiss listener.
        memberListComponent.onCancelClickListener = {
            dismiss()
        }
        this.memberListComponent = memberListComponent
        binding.llLeaveSelect.addView(memberListComponent)
        isEnableTabletResize = true
    }

    /**
     * This is public so it can be called again when the orientation changes while the sheet is
     * open. It picks a full-width portrait size or a fixed landscape box.
     */
    fun updateScreenOrientation() {
        if (FcrDeviceUtils.isPortrait(context)) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    private fun portraitLayout() {
        // Portrait uses full width and a 490dp height, and passes the same size for both width and
        // height pairs.
        resizeViewPortrait(
            binding.llLeaveSelect,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.dp_490),
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.dp_490)
        )
    }

    private fun landscapeLayout() {
        // Landscape uses a fixed box 375dp wide and 320dp high for both pairs.
        resizeViewLandscape(
            binding.llLeaveSelect,
            context.resources.getDimensionPixelSize(R.dimen.dp_375),
            context.resources.getDimensionPixelSize(R.dimen.dp_320),
            context.resources.getDimensionPixelSize(R.dimen.dp_375),
            context.resources.getDimensionPixelSize(R.dimen.dp_320)
        )
    }
}
