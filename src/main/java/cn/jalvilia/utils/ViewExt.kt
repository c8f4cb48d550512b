/*
 * Extension helpers for Android views. They tint an ImageView, swallow clicks, show or hide a view
 * with a loaded animation, blur a view's current drawing into its background, and widen a child's
 * touch area through its parent's TouchDelegate. The Int overload of enlargeViewClickArea builds
 * an equal Rect and goes through the Rect version.
 */
package cn.jalvilia.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A null tintMode leaves the current tint mode unchanged.
 */
fun ImageView.setTintColor(@ColorRes colorRes:Int,tintMode:PorterDuff.Mode?=null){
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,colorRes))
    tintMode?.let {  imageTintMode = tintMode}
}

// 拦截View的点击事件
fun View.interceptClick() {
    // An empty listener makes the view clickable, so taps stop here and do not reach the views
    // beneath it.
    setOnClickListener { ignored -> }
}


// 执行隐藏View动画
fun View.animateHide(animationResId: Int) {
    // Only a visible view is animated. It stays VISIBLE while the animation plays and turns GONE
    // only when the animation ends. An already hidden view is left as it is.
    if (visibility == View.VISIBLE) {
        visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, animationResId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(animation)
    }
}

// 执行显示View动画
fun View.animateShow(animationResId: Int) {
    // Returning early keeps repeated calls from restarting the animation. The view is made visible
    // first so the animation can be seen.
    if (visibility == View.VISIBLE) {
        return
    }
    visibility = View.VISIBLE
    val animation = AnimationUtils.loadAnimation(context, animationResId)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}
    })
    startAnimation(animation)
}


/**
 * 高斯模糊View
 */
@Suppress("DEPRECATION")
fun View.applyBlur(context: Context, radius: Float) {
    // Needs a laid-out view: a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Captures the view's current drawing, including its existing background.
    this.draw(canvas)

    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, bitmap)
    val output = Allocation.createTyped(rs, input.type)
    // U8_4 matches the four 8-bit channels of ARGB_8888.
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setRadius(radius)
    script.setInput(input)
    script.forEach(output)

    // The blur result overwrites the snapshot bitmap. The RenderScript objects are then released,
    // and only the bitmap is used after that.
    output.copyTo(bitmap)

    input.destroy()
    output.destroy()
    script.destroy()
    rs.destroy()

    // The blurred snapshot replaces the background, so calling again blurs a view that already
    // shows the earlier blurred image.
    this.background = BitmapDrawable(context.resources, bitmap)
}

//放大View的点击区域，参数为上下左右四个方向向外扩展的像素值
fun View.enlargeViewClickArea(
    extraPadding: Rect
) {
    // Does nothing when the parent is not a ViewGroup.
    val parent = parent as? ViewGroup ?: return
    // 设置大的触摸委托
    parent.post {
        val deleteZoneRect = Rect()
        getHitRect(deleteZoneRect)
        deleteZoneRect.left -= extraPadding.left
        deleteZoneRect.top -= extraPadding.top
        deleteZoneRect.right += extraPadding.right
        deleteZoneRect.bottom += extraPadding.bottom
        // A parent holds one TouchDelegate, so enlarging a second child of the same parent
        // replaces the first child's enlarged area.
        parent.touchDelegate = TouchDelegate(deleteZoneRect, this)
    }
}

fun View.enlargeViewClickArea(
    extraSize: Int
) {
    // For example, 10 extends each side by 10 px, so a 40×40 view gets a 60×60 touch area.
    enlargeViewClickArea( Rect(extraSize, extraSize, extraSize, extraSize))
}
