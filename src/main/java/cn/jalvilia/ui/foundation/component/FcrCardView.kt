package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * Rounded card container used by the room layouts; it takes the CardView attributes from XML.
 */
class FcrCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr)
