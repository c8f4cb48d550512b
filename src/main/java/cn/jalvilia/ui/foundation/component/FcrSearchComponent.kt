/*
 * Wraps an inflated search input with a delete button. It reads initial text, hint and background
 * style from XML attributes, and after each edit reports the current text to a single optional
 * listener. The delete button clears the field, and the text watcher then hides the button and
 * reports the empty text. The initial text is set before the watcher is attached, so it neither
 * notifies a listener nor updates the delete button's visibility.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.databinding.FcrSearchComponentBinding

/**
 * attrs is non-null, so this view can only be built where an AttributeSet is available, such as
 * layout inflation.
 */
class FcrSearchComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FcrCommonComponent(context, attrs, defStyleAttr) {

    private val binding: FcrSearchComponentBinding

    private var textChangedListener: FcrSearchTextChangedListener? = null

    fun interface FcrSearchTextChangedListener {
        fun onChanged(text: String)
    }

    init {
        binding = FcrSearchComponentBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FcrSearch)
        val text = ta.getString(R.styleable.FcrSearch_text)
        val hint = ta.getString(R.styleable.FcrSearch_hint)
        // A missing attribute defaults to 1. Only the value of INPUT_BACKGROUND_STYLE, which is 2,
        // selects the grey background, and every other value selects the white one.
        val backgroundStyle = ta.getInt(R.styleable.FcrSearch_inputBackgroundStyle, 1)
        ta.recycle()

        binding.inputEditText.hint = hint
        binding.inputEditText.setText(text)
        binding.delete.setOnClickListener {
            // Clearing goes through the text watcher, so the listener receives "" and the delete
            // button becomes invisible.
            binding.inputEditText.text.clear()
        }
        if (backgroundStyle == INPUT_BACKGROUND_STYLE) {
            binding.root.setBackgroundResource(R.drawable.fcr_ui_search_grey_bg)
        } else {
            binding.root.setBackgroundResource(R.drawable.fcr_ui_search_white_bg)
        }
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // INVISIBLE rather than GONE keeps the button's space, so the input does not
                    // shift as text appears.
                    binding.delete.visibility = if (s.isNullOrEmpty()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    textChangedListener?.onChanged(it.toString())
                }
            }
        })
    }

    fun setHint(hint: String) {
        binding.inputEditText.hint = hint
    }

    fun setText(text: String) {
        // Unlike the XML text, this runs through the watcher, so the listener is notified and the
        // delete button is updated.
        binding.inputEditText.setText(text)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setTextChangedListener(textChangedListener: FcrSearchTextChangedListener) {
        this.textChangedListener = textChangedListener
    }

    fun getText(): String {
        return binding.inputEditText.text.toString()
    }

    companion object {
        private const val INPUT_BACKGROUND_STYLE = 2
    }

}
