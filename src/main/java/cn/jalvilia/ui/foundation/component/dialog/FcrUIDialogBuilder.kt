/*
 * Fluent builder that collects options for an FcrUIDialog and applies them in build(). A nullable
 * field marks an option the caller may skip, leaving the dialog's own default in place. The
 * boolean and style fields are applied on every build. Each build() call creates a fresh dialog
 * from the current values, so one builder can produce several dialogs.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.content.Context
import android.view.View
import cn.jalvilia.ui.foundation.R

class FcrUIDialogBuilder(private val context: Context) {

    /**
     * Null means neither cancel setting is touched. When set, one value drives both touch-outside
     * cancelling and back-key cancelling.
     */
    private var mCancelable: Boolean? = null
    private var title: String? = null
    private var message: String? = null
    private var secondMessage: String? = null
    private var firstButtonText: String? = null
    private var firstButtonListener: View.OnClickListener? = null
    private var secondButtonText: String? = null
    private var secondButtonListener: View.OnClickListener? = null
    private var iconResource: Int? = null
    private var isButtonVertical: Boolean = false
    private var isShowClose: Boolean = false
    private var isSingleBtnMode: Boolean = false
    private var buttonStyle: FcrUIDialogButtonStyle = FcrUIDialogButtonStyle.NORMAL

    fun setCanceledOnTouchOutside(cancel: Boolean): FcrUIDialogBuilder {
        mCancelable = cancel
        return this
    }

    fun title(title: String): FcrUIDialogBuilder {
        this.title = title
        return this
    }

    fun message(message: String): FcrUIDialogBuilder {
        this.message = message
        return this
    }

    fun secondMessage(message: String): FcrUIDialogBuilder {
        this.secondMessage = message
        return this
    }

    fun firstButtonText(text: String): FcrUIDialogBuilder {
        this.firstButtonText = text
        return this
    }

    fun firstButtonClick(listener: View.OnClickListener): FcrUIDialogBuilder {
        this.firstButtonListener = listener
        return this
    }

    fun secondButtonText(text: String): FcrUIDialogBuilder {
        this.secondButtonText = text
        return this
    }

    fun secondButtonClick(listener: View.OnClickListener): FcrUIDialogBuilder {
        this.secondButtonListener = listener
        return this
    }

    fun setBtnPosition(isVertical: Boolean): FcrUIDialogBuilder {
        this.isButtonVertical = isVertical
        return this
    }

    fun setShowClose(isShow: Boolean): FcrUIDialogBuilder {
        this.isShowClose = isShow
        return this
    }

    fun singleBtnMode(isSingle: Boolean): FcrUIDialogBuilder {
        this.isSingleBtnMode = isSingle
        return this
    }

    fun setButtonStyle(style: FcrUIDialogButtonStyle): FcrUIDialogBuilder {
        this.buttonStyle = style
        return this
    }

    fun build(): FcrUIDialog {
        val dialog = FcrUIDialog(context)

        // Text setters run only for values that were given, so views without a value keep the
        // layout's default visibility.
        title?.let { dialog.setTitle(it) }
        message?.let { dialog.setMessage(it) }
        secondMessage?.let { dialog.setSecondMessage(it) }

        firstButtonText?.let { dialog.setFirstButtonText(it) }
        firstButtonListener?.let { dialog.setFirstButtonClick(it) }

        secondButtonText?.let { dialog.setSecondButtonText(it) }
        secondButtonListener?.let { dialog.setSecondButtonClick(it) }

        // Both cancel calls take the same value. For example, false makes the dialog close only
        // through its buttons or the close button.
        mCancelable?.let {
            dialog.setCanceledOnTouchOutside(it)
            dialog.setCancelable(it)
        }

        // These calls run after the text setters, so setSingleBtnMode decides btnFirst's
        // visibility. With the default false, btnFirst is shown even without firstButtonText.
        dialog.setBtnPosition(isButtonVertical)
        dialog.setShowClose(isShowClose)
        dialog.setSingleBtnMode(isSingleBtnMode)

        // Only LEFT_RED changes styles: the first button gets a red background, the second a blue
        // one, and both get white10 text. NORMAL and any other value keep the layout's own button
        // styles.
        when (buttonStyle) {
            FcrUIDialogButtonStyle.LEFT_RED -> {
                dialog.setFirstButtonStyle(R.drawable.fcr_ui_btn_red_bg, R.color.fcr_ui_scene_white10)
                dialog.setSecondButtonStyle(R.drawable.fcr_ui_btn_blue_bg, R.color.fcr_ui_scene_white10)
            }

            else -> {}
        }
        return dialog
    }

}
