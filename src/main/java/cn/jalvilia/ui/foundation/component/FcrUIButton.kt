/*
 * Builds a button from an inflated layout holding a group, an icon and a text view, styled from
 * FcrUIButton XML attributes in initViews and adjustable later through the setters. Clicks on the
 * group are passed to the listener given to setOnClickListener, which is stored both on the view
 * itself and in onClickViewListener. The single-context constructor skips initViews, so no
 * attributes are read and no click forwarding from the group is installed.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.databinding.FcrUiButtonBinding

class FcrUIButton : FcrCommonComponent, View.OnClickListener {

  private lateinit var binding: FcrUiButtonBinding
  /**
   * Receives clicks on layoutGroup; the view handed to it is layoutGroup, not this button.
   */
  var onClickViewListener: OnClickListener? = null

  constructor(context: Context) : super(context) {
    binding = FcrUiButtonBinding.inflate(LayoutInflater.from(context), this, true)
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    binding = FcrUiButtonBinding.inflate(LayoutInflater.from(context), this, true)
    initViews(context, attr)
  }

  constructor(
    context: Context,
    attr: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attr, defStyleAttr) {
    binding = FcrUiButtonBinding.inflate(LayoutInflater.from(context), this, true)
    initViews(context, attr)
  }

  private fun initViews(context: Context, attr: AttributeSet) {
    // In the reads below, 0 means no resource, padding or tint was given, and -1 means no size was
    // given. hasTextColor tells whether a text color was given.
    val array = context.obtainStyledAttributes(attr, R.styleable.FcrUIButton)
    val bgResId = array.getResourceId(R.styleable.FcrUIButton_bg, 0)
    val iconResId = array.getResourceId(R.styleable.FcrUIButton_icon, 0)
    val iconSize = array.getDimension(R.styleable.FcrUIButton_iconSize, -1f)
    val iconTextPadding = array.getDimension(R.styleable.FcrUIButton_iconTextPadding, 0f)
    val text = array.getString(R.styleable.FcrUIButton_text)
    val textSize = array.getDimension(R.styleable.FcrUIButton_textSize, -1f)
    // -1 as a color int is opaque white, so it cannot mark an absent value, which is why
    // hasTextColor is read separately.
    val textColor = array.getColor(R.styleable.FcrUIButton_textColor, -1)
    val hasTextColor = array.hasValue(R.styleable.FcrUIButton_textColor)
    var paddingLeft = array.getDimension(R.styleable.FcrUIButton_paddingLeft, 0f)
    var paddingRight = array.getDimension(R.styleable.FcrUIButton_paddingRight, 0f)
    var paddingTop = array.getDimension(R.styleable.FcrUIButton_paddingTop, 0f)
    var paddingBottom = array.getDimension(R.styleable.FcrUIButton_paddingBottom, 0f)
    val iconTint = array.getColor(R.styleable.FcrUIButton_iconTint, 0)
    // Without padding attributes the layout's own padding stays.
    val hasPadding = paddingLeft != 0f || paddingRight != 0f || paddingTop != 0f || paddingBottom != 0f

    // These defaults only matter when hasPadding is true: sides left at 0 take the dialog padding
    // dimensions, e.g. giving only paddingLeft of 24px keeps 24 on the left and fills top and
    // bottom from fcr_ui_dialog_padding_top.
    if (paddingLeft == 0f) {
      paddingLeft = context.resources.getDimension(R.dimen.fcr_ui_dialog_padding_left)
    }

    if (paddingRight == 0f) {
      paddingRight = context.resources.getDimension(R.dimen.fcr_ui_dialog_padding_left)
    }

    if (paddingTop == 0f) {
      paddingTop = context.resources.getDimension(R.dimen.fcr_ui_dialog_padding_top)
    }

    if (paddingBottom == 0f) {
      paddingBottom = context.resources.getDimension(R.dimen.fcr_ui_dialog_padding_top)
    }

    array.recycle()
    if (iconResId != 0) {
      binding.btnIcon.visibility = View.VISIBLE
      binding.btnIcon.setImageResource(iconResId)
    } else {
      binding.btnIcon.visibility = View.GONE
    }
    // Set the icon size
    val layoutParams = binding.btnIcon.layoutParams as MarginLayoutParams
    if (iconSize != -1f) {
      // getDimension already returns pixels; toInt truncates, so 20.7px becomes 20.
      layoutParams.width = iconSize.toInt()
      layoutParams.height = iconSize.toInt()
    }
    // Set the padding between the icon and text
    if (iconTextPadding != 0f) {
      // Only the right margin gets the padding, and the left, top and bottom margins are reset to
      // 0, replacing any the layout defined for the icon.
      layoutParams.setMargins(
        0, 0,
        iconTextPadding.toInt(), 0
      )
    }
    binding.btnIcon.layoutParams = layoutParams

    if (bgResId != 0) {
      binding.layoutGroup.setBackgroundResource(bgResId)
    }
    if (hasPadding) {
      binding.layoutGroup.setPadding(
        paddingLeft.toInt(), paddingTop.toInt(),
        paddingRight.toInt(), paddingBottom.toInt()
      )
    }
    binding.btnText.text = text
    if (textSize != -1f) {
      // Pixel unit because textSize was read with getDimension, which has already applied density
      // scaling.
      binding.btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
    if (hasTextColor) {
      binding.btnText.setTextColor(textColor)
    }
    // A tint of 0 is fully transparent and is treated as no tint.
    if (iconTint != 0) {
      binding.btnIcon.setColorFilter(iconTint)
    }

    binding.layoutGroup.setOnClickListener {
      onClickViewListener?.onClick(it)
    }
  }

  /**
   * Keeps the listener so clicks landing on layoutGroup, which handles its own clicks, still reach
   * it.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener(l)
    this.onClickViewListener = l
  }

  /**
   * Always shows the icon, even if initViews hid it for lack of an icon attribute.
   */
  fun setIcon(resId: Int) {
    binding.btnIcon.visibility = View.VISIBLE
    binding.btnIcon.setImageResource(resId)
  }

  fun setText(text: String) {
    binding.btnText.text = text
  }

  var text: String
    get() = binding.btnText.text.toString()
    /**
     * JvmName keeps this setter from clashing on the JVM with setText(String) above.
     */
    @JvmName("setTextValue") set(value) = setText(value)

  /**
   * Limits the label to one line and cuts overflow at the given end, e.g. TruncateAt.END.
   */
  fun setTextMaxOneLinesStyle(ellipsize: TextUtils.TruncateAt) {
    binding.btnText.maxLines = 1
    binding.btnText.ellipsize = ellipsize
  }

  fun setTextColor(color: Int) {
    binding.btnText.setTextColor(color)
  }

  fun setBg(resId: Int) {
    binding.layoutGroup.setBackgroundResource(resId)
  }

  override fun onClick(v: View?) {
  }

}
