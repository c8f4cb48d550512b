/*
 * Wraps an inflated text field with a clear button and a current/maximum length counter,
 * configured from FcrUIInput XML attributes in initViews. A TextWatcher keeps the counter in step
 * with every edit, including clearing. The single-context constructor skips initViews, so neither
 * the watcher, the clear action nor the length filter is installed there.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.databinding.FcrUiInputBinding

class FcrUIInput : FcrCommonComponent {

  private lateinit var binding: FcrUiInputBinding

  constructor(context: Context) : super(context) {
    binding = FcrUiInputBinding.inflate(LayoutInflater.from(context), this, true)
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    binding = FcrUiInputBinding.inflate(LayoutInflater.from(context), this, true)
    initViews(context, attr)
  }

  constructor(
    context: Context,
    attr: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attr, defStyleAttr) {
    binding = FcrUiInputBinding.inflate(LayoutInflater.from(context), this, true)
    initViews(context, attr)
  }

  private fun initViews(context: Context, attr: AttributeSet) {
    val array = context.obtainStyledAttributes(attr, R.styleable.FcrUIInput)
    val text = array.getString(R.styleable.FcrUIInput_text)
    val hint = array.getString(R.styleable.FcrUIInput_hint)
    // Defaults to 99 characters; an explicit 0 leaves the field unlimited and the max label unset.
    val maxLength = array.getInt(R.styleable.FcrUIInput_maxLength, 99)
    // Read as raw ints and assigned straight to visibility, so the attribute values must match
    // View.VISIBLE, INVISIBLE or GONE.
    val countVisibility = array.getInt(R.styleable.FcrUIInput_countHintVisibility,  View.VISIBLE)
    val clearVisibility = array.getInt(R.styleable.FcrUIInput_clearVisibility,  View.VISIBLE)
    array.recycle()

    binding.tvLength.visibility = countVisibility
    binding.tvMaxLength.visibility = countVisibility
    binding.tvLengthDivider.visibility = countVisibility

    binding.ivClear.visibility = clearVisibility
    binding.etInput.hint = hint
    binding.etInput.setText(text)
    // Needed because setText above runs before the watcher is registered, so it would not update
    // the counter.
    binding.tvLength.text = binding.etInput.text.length.toString()

    if(maxLength != 0) {
      // Set after setText, so an initial text longer than maxLength is not trimmed; the new array
      // replaces any filters already on the field.
      binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
      binding.tvMaxLength.text = maxLength.toString()
    }
    binding.ivClear.setOnClickListener {
      // Clearing fires afterTextChanged, so the counter drops to 0.
      binding.etInput.text.clear()
    }

    binding.etInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        binding.tvLength.text = s?.length.toString()
      }
    })
  }

  fun setHint(hint: String) {
    binding.etInput.hint = hint
  }

  fun setText(text: String) {
    binding.etInput.setText(text)
  }

  fun setMaxLength(maxLength: Int) {
    // Zero or negative is ignored, keeping the previous limit and label.
    if(maxLength <= 0) return
    binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    binding.tvMaxLength.text = maxLength.toString()
  }

  fun getText(): String {
    return binding.etInput.text.toString()
  }

}
