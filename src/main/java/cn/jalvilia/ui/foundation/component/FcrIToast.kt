package cn.jalvilia.ui.foundation.component

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Three message levels, each with a string-resource overload and a String overload.
 */
interface FcrIToast {

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Implementations inherit the defaults
     * declared here and cannot redeclare them.
     */
    fun normal(@StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT)

    /**
     * @param duration Toast duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG; defaults to Toast.LENGTH_SHORT.
     */
    fun info(@StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT)

    /**
     * @param duration Toast duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG; defaults to Toast.LENGTH_SHORT.
     */
    fun alarm(@StringRes textResId: Int, duration: Int = Toast.LENGTH_SHORT)

    /**
     * @param duration Toast duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG; defaults to Toast.LENGTH_SHORT.
     */
    fun normal(text: String, duration: Int = Toast.LENGTH_SHORT)

    /**
     * @param duration Toast duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG; defaults to Toast.LENGTH_SHORT.
     */
    fun info(text: String, duration: Int = Toast.LENGTH_SHORT)

    /**
     * @param duration Toast duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG; defaults to Toast.LENGTH_SHORT.
     */
    fun alarm(text: String, duration: Int = Toast.LENGTH_SHORT)
}
