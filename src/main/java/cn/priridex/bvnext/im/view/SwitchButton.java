/*
 * Keeps thumbPosition, a float from 0 (off) to 1 (on), apart from the checked state; onDraw uses
 * it both to place the thumb and to blend the track colour, so one value drives the whole look.
 * setChecked changes the state through CompoundButton, whose tap handling toggles through it, and
 * then animates thumbPosition from wherever it is toward the new end. setCheckedImmediately
 * cancels any running animation and jumps.
 */
package cn.priridex.bvnext.im.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb that slides to the right when checked. A
 * tap toggles it and tells the OnCheckedChangeListener; setChecked slides the thumb,
 * setCheckedImmediately puts it in place at once.
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = Color.parseColor("#3F7CF6");
    private static final int TRACK_OFF = Color.parseColor("#D9D9D9");
    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private float thumbPosition; // 0 左侧(关) ... 1 右侧(开)
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // Matches the thumb, without animating, to whatever state the base constructor left.
        thumbPosition = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, because afterwards the old state is gone; setting the
        // same state again neither animates nor restarts the thumb.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateThumb(checked ? 1f : 0f);
        }
    }

    /**
     * Sets the state without the sliding animation.
     */
    public void setCheckedImmediately(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        super.setChecked(checked);
        thumbPosition = checked ? 1f : 0f;
        invalidate();
    }

    private void animateThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Off-window there is nothing on screen to animate, so the thumb snaps straight to the
        // target.
        if (!isAttachedToWindow()) {
            thumbPosition = target;
            invalidate();
            return;
        }
        // Starts from the current position, not from the opposite end, so a toggle made mid-slide
        // reverses smoothly from where the thumb is.
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            thumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 48×28 dp scaled by density; at density 2 that is 96×56 px, unless
        // the parent's spec overrides it.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= 0 || width <= 0) {
            return;
        }
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(blend(TRACK_OFF, TRACK_ON, thumbPosition));
        if (!isEnabled()) {
            // setColor set full alpha from the blended colour, so the half alpha has to come after
            // it; the thumb's later setColor restores full alpha, so only the track is dimmed.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = height * 0.1f;
        // The thumb radius is the track's half-height less 10% of the height, leaving a margin,
        // and its centre travels between the centres of the track's two rounded ends.
        float thumbRadius = radius - inset;
        float left = track.left + radius;
        float right = track.right - radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + (right - left) * thumbPosition, track.centerY(), thumbRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        // Linear interpolation on each of red, green and blue; a ratio of 0.5 gives each channel's
        // midpoint, and Color.rgb makes the result fully opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.rgb(r, g, b);
    }
}
