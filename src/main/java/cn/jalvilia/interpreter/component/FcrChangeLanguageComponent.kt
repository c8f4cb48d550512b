/*
 * Shows a draggable panel of output-language tabs, a dismissible tip and a loading overlay.
 * notifyDataSetChanged copies the languages into modules and builds one tab per entry, so each tab
 * index picks the same language in modules, and a click passes that language to the listener. The
 * owner then calls switchLoading, and later switchSuccess or switchFail to hide the overlay. A
 * long press vibrates and arms dragging, after which move events are taken from the children.
 */
package cn.jalvilia.interpreter.component

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrChangeLanguageComponentBinding
import cn.jalvilia.ui.foundation.component.FcrDragLayout
import io.agora.agoracore.core2.bean.FcrLanguage

class FcrChangeLanguageComponent :FcrDragLayout {

    private val binding = FcrChangeLanguageComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) as Vibrator
    private val vibrateMilliseconds = 60L
    private val modules = arrayListOf<FcrLanguage>()

    interface FcrOnChangeLanguageListener{
        fun onOutputLanguageClick(language: FcrLanguage)
    }
    private var isDragging: Boolean = false
    private var listener:FcrOnChangeLanguageListener? = null
    /**
     * This detector is fed every intercepted event. Its long press is the only place isDragging
     * becomes true, and DOWN, UP and CANCEL clear it.
     */
    private var gestureDetector = GestureDetector(context!!, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            isDragging = true
            performShock()
        }
    })

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    init {
        binding.apply {
            fcrTip.cvClose.setOnClickListener {
                fcrTip.root.visibility = View.GONE
            }
            llChangeLanguage.setOnFcrLanguageTabLayoutListener(object: FcrLanguageTabLayout.OnFcrLanguageTabLayoutListener{
                override fun onItemClick(index: Int) {
                    // The tabs and modules both come from the same list in notifyDataSetChanged.
                    // For languages [A, B, C], a tap on the third tab reports C.
                    listener?.onOutputLanguageClick(modules[index])
                }
            })
        }
    }

    /**
     * Vibrates for 60 ms, using VibrationEffect from API 26 and the duration-only overload below
     * it. It always returns true.
     */
    private fun performShock():Boolean{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(vibrateMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            vibrator.vibrate(vibrateMilliseconds)
        }
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // After a long press, returning true intercepts the rest of the gesture, so
                // further moves go to this layout's own onTouchEvent instead of to the tabs.
                if (isDragging) {
                    return true
                }
                // Until dragging starts, the start point follows the finger, so a drag is measured
                // from the last position seen before the long press fired.
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * 禁止布局移动到屏幕边缘的表现逻辑
     */
    override fun moveToEdge() {}

    fun notifyDataSetChanged(languages: List<FcrLanguage>, selectIndex:Int){
        modules.clear()
        modules.addAll(languages)
        binding.apply {
            llChangeLanguage.notifyDataSetChanged(languages.map {
                // Languages without an icon fall back to fcr_cn.
                FcrLanguageTabLayout.FcrLanguageTab(
                    FcrInterpreterConstants.asIconId(it) ?: R.mipmap.fcr_cn,
                    FcrInterpreterConstants.asString(it, resources!!)
                )
            }, selectIndex)
        }
    }

    fun showTip(){
        binding.fcrTip.root.visibility = View.VISIBLE
    }

    fun setOnChangeLanguageListener(listener: FcrOnChangeLanguageListener){
        this.listener = listener
    }

    fun switchLoading(){
        binding.llChangeLoading.visibility = View.VISIBLE
        // The empty click listener makes the overlay consume taps, so the tabs under it cannot be
        // pressed while a switch is pending.
        binding.llChangeLoading.setOnClickListener{}
    }

    fun switchSuccess(data: FcrLanguage){
        // Matched by equals. If the language is not in modules, the highlight stays as it was, but
        // the overlay is still hidden.
        val index = modules.indexOfFirst {
            it == data
        }
        if (index >= 0) {
            binding.llChangeLanguage.select(index)
        }
        binding.llChangeLoading.visibility = View.GONE
    }

    fun switchFail(){
        binding.llChangeLoading.visibility = View.GONE
    }

}
