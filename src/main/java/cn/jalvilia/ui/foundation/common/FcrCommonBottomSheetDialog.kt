/*
 * Wraps a Material BottomSheetDialog whose content a subclass supplies through getView() and
 * initView(). Callers must call init() before show(), dismiss() or setOnDismissListener(), because
 * bottomSheetDialog is lateinit. init() builds the dialog expanded with the collapsed state
 * skipped, sets the content, then calls initView() so subclass setup runs against attached views.
 * Resizing is delegated to FcrViewResizeBottomSheetDialogImpl via IFcrViewResize. dismiss() also
 * closes the loading dialog created with the instance.
 */
package cn.jalvilia.ui.foundation.common

import android.content.Context
import android.view.View
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
import cn.jalvilia.ui.foundation.resize.FcrViewResizeBottomSheetDialogImpl
import cn.jalvilia.ui.foundation.resize.IFcrViewResize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class FcrCommonBottomSheetDialog(
    var context: Context
) : IFcrViewResize by FcrViewResizeBottomSheetDialogImpl() {

    private lateinit var parentView: View
    protected lateinit var bottomSheetDialog: BottomSheetDialog
    protected var isEnableTabletResize: Boolean = false
    private var loading = FcrLoadingDialog(context)

    fun init(): FcrCommonBottomSheetDialog {
        parentView = getView()
        bottomSheetDialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        // An override of isCanTouchClose() returning false turns off drag-to-hide, cancelling and
        // closing on an outside tap all at once.
        bottomSheetDialog.behavior.isHideable = isCanTouchClose()
        bottomSheetDialog.setContentView(parentView)
        bottomSheetDialog.setCancelable(isCanTouchClose())
        bottomSheetDialog.setCanceledOnTouchOutside(isCanTouchClose())
        initView()
        return this
    }

    abstract fun getView(): View

    abstract fun initView()

    open fun release() {

    }

    open fun show() {
        bottomSheetDialog.show()
        // Clears the default background of the Material sheet container so that only the content
        // view's own drawing shows; the lookup is null-safe.
        bottomSheetDialog
            .findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        bottomSheetDialog
            .findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }

    open fun dismiss() {
        loading.dismiss()
        bottomSheetDialog.dismiss()
    }

    open fun isCanTouchClose(): Boolean {
        return true
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        bottomSheetDialog.setOnDismissListener { onDismiss.invoke() }
    }
}
