/*
 * Renders the screen-share control panel: a description line, an audio-share toggle and a
 * stop-sharing button, laid out by one of two ConstraintSet arrangements. The arrangement is
 * chosen from the orientation at init and applied again on each orientation change. setViewModel
 * connects the panel: it stores the view model that the click handlers call and observes its audio
 * LiveData, which is the only place the local audio flag changes. Each observed audio change
 * redraws the audio icon, its transparency and a two-colored status text. Each click also plays a
 * short scale pulse on the clicked container.
 */
package cn.jalvilia.video.window.share

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrShareScreenComponentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

class FcrShareScreenComponent(context: Context, attrs: AttributeSet) :
    FcrBaseComponent(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child at
     * construction and every view reference below comes from this binding.
     */
    private val binding =
        FcrShareScreenComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setViewModel runs; every call through it is a safe call, so a click before then
     * only plays the pulse animation.
     */
    private var viewModel: FcrScreenShareViewModel? = null

    companion object {
        /**
         * Scale factors for the click pulse in animateImageView: the container grows to 110% and
         * then returns to its normal size.
         */
        const val SCALE_DOWN = 1.0f
        const val SCALE_UP = 1.1f

        /**
         * An AnimatorSet duration applies to each child animation, so the grow and shrink phases
         * each take 300 ms and a whole pulse lasts about 600 ms.
         */
        const val ANIMATION_DURATION = 300L

        /**
         * Alpha for the audio icon and its background: fully opaque while audio is shared, half
         * transparent otherwise.
         */
        const val ALPHA_AUDIO_ON = 1.0f
        const val ALPHA_AUDIO_OFF = 0.5f

        /**
         * 布局偏移和百分比参数因屏幕方向而异，请相应设置
         */
        const val GUIDELINE_TOP_PORTRAIT = 0.2f
        /**
         * Guideline percents are fractions of the parent's height measured from the top; in
         * portrait, for example, the description starts at 20%, the audio container at 30% and the
         * video container at 58%.
         */
        const val GUIDELINE_MIDDLE_PORTRAIT = 0.3f
        const val GUIDELINE_BOTTOM_PORTRAIT = 0.58f
        const val GUIDELINE_TOP_LANDSCAPE = 0.25f
        const val GUIDELINE_MIDDLE_LANDSCAPE = 0.45f
        const val GUIDELINE_BOTTOM_LANDSCAPE = 1.0f
        /**
         * Vertical bias 0 pins a view to the top of the span between its top and bottom anchors
         * instead of centring it in that span.
         */
        const val BIAS_DEFAULT = 0.0f
    }

    /**
     * 分享音频
     */
    private var audioSharedState = false
    /**
     * Set from the view model's screenShareState; it is true only when that state is OPEN.
     */
    private var videoSharedState = false

    /**
     * Wires both click handlers and applies the layout for the current orientation, because
     * onConfigurationChanged covers only later changes.
     */
    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.containerShareAudio.setOnClickListener {
            toggleShareAudio()
        }
        binding.containerShareVideo.setOnClickListener {
            stopScreenShare()
        }
        if (FcrDeviceUtils.isPortrait(context)) {
            setupPortrait()
        } else {
            setupLandscape()
        }
    }

    override fun release() {
        super.release()
    }

    /**
     * Chooses start or stop from the last observed audio state instead of flipping the flag here,
     * so the icon and text change only once the view model's LiveData reports the new state.
     */
    private fun toggleShareAudio() {
        if (!audioSharedState) {
            viewModel?.startShareAudio(context)
        } else {
            viewModel?.stopShareAudio()
        }
        // The pulse runs at once on the click, before the view model reports any result.
        animateImageView(binding.containerShareAudio)
    }

    /**
     * Asks the view model to end the local screen share; this method itself leaves the panel's
     * icons and text as they are.
     */
    private fun stopScreenShare() {
        viewModel?.stopLocalScreenShare()
        animateImageView(binding.containerShareVideo)
    }

    /**
     * A null config, or an orientation that is neither portrait nor landscape, matches neither
     * branch and keeps the current layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupPortrait()
        } else if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscape()
        }
    }

    /**
     * Stacks the three views vertically, each below its own guideline and centred horizontally
     * between the parent's sides.
     */
    private fun setupPortrait() {
        val rootLayout = binding.constraintLayout
        val constraintSet = ConstraintSet()
        // clone copies the constraints now on the layout, which may be the landscape arrangement,
        // so each view's four anchors are cleared first; otherwise links such as audio END to
        // video START would remain and conflict with the new ones.
        constraintSet.clone(rootLayout)

        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.TOP)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.START)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.END)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.BOTTOM)

        constraintSet.clear(R.id.container_share_audio, ConstraintSet.TOP)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.START)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.END)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.BOTTOM)

        constraintSet.clear(R.id.container_share_video, ConstraintSet.TOP)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.START)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.END)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.BOTTOM)

        // tv_screen_share_describe
        constraintSet.setGuidelinePercent(binding.guidelineTop.id, GUIDELINE_TOP_PORTRAIT)
        constraintSet.setGuidelinePercent(binding.guidelineMiddle.id, GUIDELINE_MIDDLE_PORTRAIT)
        constraintSet.setGuidelinePercent(binding.guidelineBottom.id, GUIDELINE_BOTTOM_PORTRAIT)

        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.TOP,
            binding.guidelineTop.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        // The text spans from the 20% guideline down to the audio container's top, and bias 0
        // keeps it at the upper end of that span.
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.BOTTOM,
            binding.containerShareAudio.id,
            ConstraintSet.TOP
        )
        constraintSet.setVerticalBias(binding.tvScreenShareDescribe.id, BIAS_DEFAULT)

        // container_share_audio
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.TOP,
            binding.guidelineMiddle.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        // The audio container spans from the 30% guideline down to the video container's top, and
        // bias 0 keeps it just under the guideline.
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.BOTTOM,
            binding.containerShareVideo.id,
            ConstraintSet.TOP
        )
        constraintSet.setVerticalBias(binding.containerShareAudio.id, BIAS_DEFAULT)

        // container_share_video
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.TOP,
            binding.guidelineBottom.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.setVerticalBias(binding.containerShareVideo.id, BIAS_DEFAULT)

        // Nothing changes on screen until applyTo copies the edited set back onto the layout.
        constraintSet.applyTo(rootLayout)
    }

    /**
     * Puts the description under the 25% guideline and the two containers side by side below the
     * 45% guideline, as a horizontal chain centred between the parent's sides.
     */
    private fun setupLandscape() {
        val rootLayout = binding.constraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)

        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.TOP)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.START)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.END)
        constraintSet.clear(R.id.tv_screen_share_describe, ConstraintSet.BOTTOM)

        constraintSet.clear(R.id.container_share_audio, ConstraintSet.TOP)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.START)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.END)
        constraintSet.clear(R.id.container_share_audio, ConstraintSet.BOTTOM)

        constraintSet.clear(R.id.container_share_video, ConstraintSet.TOP)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.START)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.END)
        constraintSet.clear(R.id.container_share_video, ConstraintSet.BOTTOM)

        constraintSet.setGuidelinePercent(binding.guidelineTop.id, GUIDELINE_TOP_LANDSCAPE)
        constraintSet.setGuidelinePercent(binding.guidelineMiddle.id, GUIDELINE_MIDDLE_LANDSCAPE)
        constraintSet.setGuidelinePercent(binding.guidelineBottom.id, GUIDELINE_BOTTOM_LANDSCAPE)

        // tv_screen_share_describe
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.TOP,
            binding.guidelineTop.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.tvScreenShareDescribe.id,
            ConstraintSet.BOTTOM,
            binding.containerShareAudio.id,
            ConstraintSet.TOP
        )
        constraintSet.setVerticalBias(binding.tvScreenShareDescribe.id, BIAS_DEFAULT)

        // container_share_audio
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.TOP,
            binding.guidelineMiddle.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        // Audio END to video START, together with video START to audio END below, forms a two-way
        // link that ConstraintLayout treats as a horizontal chain with audio as its head.
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.END,
            binding.containerShareVideo.id,
            ConstraintSet.START
        )
        // Both containers run from the 45% guideline to the parent's bottom; bias 0 places them at
        // the top of that span, just under the guideline.
        constraintSet.connect(
            binding.containerShareAudio.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // Chain style is read from the chain head, the audio container; packed keeps the two
        // containers adjacent and centres the pair instead of spreading them across the width.
        constraintSet.setHorizontalChainStyle(binding.containerShareAudio.id, ConstraintSet.CHAIN_PACKED)
        constraintSet.setVerticalBias(binding.containerShareAudio.id, BIAS_DEFAULT)

        // container_share_video
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.TOP,
            binding.guidelineMiddle.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.START,
            binding.containerShareAudio.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.containerShareVideo.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.setVerticalBias(binding.containerShareVideo.id, BIAS_DEFAULT)

        constraintSet.applyTo(rootLayout)
    }

    /**
     * Each single-value ObjectAnimator starts from the view's current scale, and after(scaleUpX)
     * makes the shrink pair wait until the grow pair has finished.
     */
    private fun animateImageView(icon: View) {
        val scaleUpX = ObjectAnimator.ofFloat(icon, "scaleX", SCALE_UP)
        val scaleUpY = ObjectAnimator.ofFloat(icon, "scaleY", SCALE_UP)
        val scaleDownX = ObjectAnimator.ofFloat(icon, "scaleX", SCALE_DOWN)
        val scaleDownY = ObjectAnimator.ofFloat(icon, "scaleY", SCALE_DOWN)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUpX).with(scaleUpY)
        animatorSet.play(scaleDownX).with(scaleDownY).after(scaleUpX)
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.start()
    }

    /**
     * Until this runs, clicks reach no view model. Observers are bound to the given lifecycle
     * owner and stop when it is destroyed; a null view model registers no observers.
     */
    fun setViewModel(lifecycle: LifecycleOwner, viewModel: FcrScreenShareViewModel?) {
        this.viewModel = viewModel
        viewModel?.audioSharedState?.observe(lifecycle) { state ->
            audioSharedState = state
            refreshUI()
        }
        // Reduces the media source state to a boolean: OPEN gives true, and any other state gives
        // false.
        this.viewModel?.screenShareState?.observe(lifecycle) { state ->
            videoSharedState = state == AgoraRteMediaSourceState.OPEN
        }
    }

    /**
     * Example: audio shared gives the open icon with alpha 1.0 on both the icon and its
     * background; not shared gives the closed icon with alpha 0.5 on both.
     */
    private fun refreshUI() {
        val (imageResId, alpha) = if (audioSharedState) {
            R.mipmap.fcr_share_audio_open to ALPHA_AUDIO_ON
        } else {
            R.mipmap.fcr_share_audio_close to ALPHA_AUDIO_OFF
        }
        binding.ivShareAudio.setImageResource(imageResId)
        binding.ivShareAudioBg.alpha = alpha
        binding.ivShareAudio.alpha = alpha
        setShareAudioText(binding.tvShareAudio, audioSharedState)
    }

    /**
     * Builds the label as a description followed by an on or off word, each colored by a span over
     * its whole length. append keeps those spans, so a false state shows the description in
     * colorNormal, then the off text in colorForbidden.
     */
    private fun setShareAudioText(textView: TextView, audioState: Boolean) {
        val combinedString = SpannableStringBuilder()
        val context = textView.context
        val colorNormal = ContextCompat.getColor(context, R.color.fcr_ui_scene_icontext1)
        val colorOn = ContextCompat.getColor(context, R.color.fcr_ui_scene_ramp_green6)
        val colorForbidden = ContextCompat.getColor(context, R.color.fcr_ui_scene_ramp_red6)

        val firstPart =
            SpannableString(context.resources.getString(R.string.fmt_screenshare_audio_des))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the span from taking its
        // color.
        firstPart.setSpan(
            ForegroundColorSpan(colorNormal),
            0,
            firstPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val (secondPartText, secondPartColor) = if (audioState) {
            context.resources.getString(R.string.fmt_screenshare_audio_on) to colorOn
        } else {
            context.resources.getString(R.string.fmt_screenshare_audio_off) to colorForbidden
        }
        val secondPart = SpannableString(secondPartText)
        secondPart.setSpan(
            ForegroundColorSpan(secondPartColor),
            0,
            secondPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        combinedString.append(firstPart).append(secondPart)

        textView.text = combinedString
    }
}
