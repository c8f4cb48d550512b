/*
 * A bottom-sheet confirmation dialog, set up through chained setters that store a title, an info
 * text, button texts and optional click handlers. The base dialog gets its content from getView,
 * which inflates the apply-video layout. initView then copies the stored values onto that layout
 * once, so setter calls made after that point do not change the views.
 */
package cn.jalvilia.component.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.databinding.FcrMembersApplyVideoDialogBinding
import cn.jalvilia.ui.foundation.common.FcrCommonBottomSheetDialog

class FcrUIMemberMakeHostDialog constructor(
    context: Context
) : FcrCommonBottomSheetDialog(context) {
    override fun isCanTouchClose(): Boolean {
        return true
    }

    override fun show() {
        super.show()
    }

    /**
     * Assigned in getView, and setupView relies on it, so getView must run before initView.
     */
    private lateinit var binding: FcrMembersApplyVideoDialogBinding

    private var titleStr: String? = null

    private var infoStr: String? = null

    private var cancelStr: String? = null

    /**
     * A null handler is allowed; the matching button then only dismisses the dialog.
     */
    private var cancelHandler: (() -> Unit)? = null

    private var submitStr: String? = null

    private var submitHandler: (() -> Unit)? = null
    override fun getView(): View {
        binding = FcrMembersApplyVideoDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setupView()
    }

    fun setTitle(str: String): FcrUIMemberMakeHostDialog {
        titleStr = str
        return this
    }

    fun setInfo(str: String): FcrUIMemberMakeHostDialog {
        infoStr = str
        return this
    }

    fun setSubmit(
        str: String,
        handler: (() -> Unit)? = null
    ): FcrUIMemberMakeHostDialog {
        submitStr = str
        submitHandler = handler
        return this
    }

    fun setCancel(
        str: String? = null,
        handler: (() -> Unit)? = null
    ): FcrUIMemberMakeHostDialog {
        cancelStr = str
        cancelHandler = handler
        return this
    }

    private fun setupView() {
        // A null string leaves the layout's own text in place.
        titleStr?.let { binding.tvMemberApplyVideoTitle.text = it }
        infoStr?.let { binding.tvMemberApplyVideoInfo.text = it }
        submitStr?.let { binding.tvMembersVideoDialogSubmit.text = it }
        cancelStr?.let { binding.tvMembersVideoDialogCancel.text = it }
        // The handler runs before dismiss, so it executes while the dialog is still showing.
        binding.tvMembersVideoDialogSubmit.setOnClickListener {
            submitHandler?.invoke()
            dismiss()
        }
        binding.tvMembersVideoDialogCancel.setOnClickListener {
            cancelHandler?.invoke()
            dismiss()
        }
    }
}
