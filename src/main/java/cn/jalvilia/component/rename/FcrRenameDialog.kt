/*
 * Shows a full-screen rename dialog whose text field is capped at a weighted length of MAX_LENGTH.
 * A text watcher cuts any over-limit input back to the longest prefix that fits. It also turns the
 * clear icon and the OK button on or off depending on whether the text is empty or blank. Pressing
 * OK while enabled closes the dialog and passes the raw, untrimmed text to the constructor
 * callback. The setters can be called at any time to change the title, the prefilled text, the
 * hint, the button label and the close icon.
 */
package cn.jalvilia.component.rename

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.jalvilia.ui.databinding.FcrRenameDialogBinding
import cn.jalvilia.ui.foundation.R

class FcrRenameDialog(
    context: Context, callback: (input: String) -> Unit
) : Dialog(context, R.style.fcr_full_screen_dialog) {

    /**
     * Decides whether OK does anything; only afterTextChanged sets it, and the button's alpha (0.5
     * or 1) is kept in step with it.
     */
    private var isEnable = false

    /**
     * Declared before the init block, so the views are inflated and set as content before the
     * listeners below are attached.
     */
    private val binding = FcrRenameDialogBinding.inflate(layoutInflater).apply {
        setContentView(this.root)
    }

    init {
        // The window and decor view are made fully transparent, so only the layout's own drawing
        // is seen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text ?: return
                // Example: 20 characters in the counted CJK range weigh 40, which is over 36, so
                // the text is cut.
                if (getInputLength(text.toString()) > MAX_LENGTH) {
                    val subText = text.subSequence(0, getMaxValidLength(text.toString())).toString()
                    // Calling setText fires this watcher again, but the cut text fits the limit,
                    // so it does not loop.
                    binding.etInput.setText(subText)
                    binding.etInput.setSelection(subText.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivClear.visibility = View.GONE
                    isEnable = false
                    binding.btnOk.alpha = 0.5f
                } else {
                    binding.btnOk.alpha = 1f
                    binding.ivClear.visibility = View.VISIBLE
                    isEnable = true
                }

                // Text made only of whitespace leaves the clear icon visible but still disables
                // OK.
                val trimText = s?.toString()?.trim()
                if (trimText.isNullOrEmpty()) {
                    isEnable = false
                    binding.btnOk.alpha = 0.5f
                }
            }
        })
        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }
        binding.btnOk.setOnClickListener {
            if (isEnable) {
                val input = binding.etInput.text.toString()
                // The dialog is dismissed before the callback runs.
                dismiss()
                callback.invoke(input)
            }
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setText(text: String) {
        binding.etInput.setText(text)
        binding.etInput.setSelection(text.length)
    }

    fun setHint(hint: String) {
        binding.etInput.hint = hint
    }

    fun setBtnText(text: String) {
        binding.btnOk.setText(text)
    }

    fun setShowClose(isShow: Boolean) {
        binding.ivClose.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        const val MAX_LENGTH = 36
    }

    /**
     * Characters in the CJK range count 2 and all others count 1, so "ab中" weighs 4.
     */
    private fun getInputLength(input: String): Int {
        var length = 0
        for (char in input) {
            if (isChineseCharacter(char)) {
                length += 2
            } else {
                length += 1
            }
        }
        return length
    }

    /**
     * Returns how many leading characters fit within MAX_LENGTH. For 20 CJK characters, 18
     * characters reach exactly 36, and the 19th would make 38, so the result is 18.
     */
    private fun getMaxValidLength(input: String): Int {
        var length = 0
        var position = 0
        for (char in input) {
            if (isChineseCharacter(char)) {
                length += 2
            } else {
                length += 1
            }
            if (length > MAX_LENGTH) {
                break
            }
            position++
        }
        return position
    }

    private fun isChineseCharacter(char: Char): Boolean {
        return char in '\u4e00'..'\u9fa5'
    }
}
