/*
 * Stands in for the blur library's view (eightbitlab.com.blurview.BlurView): a FrameLayout meant to
 * show a blurred copy of the view it is set up with behind its children. Nothing is blurred here:
 * it draws the frame-clear drawable it was given (the window background) under a translucent veil,
 * then its children, so what lies beneath is muted and the children stay readable.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private static final int VEIL = Color.argb(0x99, 0xFF, 0xFF, 0xFF);

    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return setupWith(rootView, new RenderScriptBlur(getContext()));
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (this.algorithm != null && this.algorithm != algorithm) {
            this.algorithm.destroy();
        }
        this.root = rootView;
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        // The flag is ignored in this stub; in the library it turns the redrawing of the blur on
        // each frame on or off.
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        // The radius is dropped in this stub; in the library it sets how strongly the content is
        // blurred.
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (root != null) {
            if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
                frameClearDrawable.draw(canvas);
            }
            canvas.drawColor(VEIL);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (algorithm != null) {
            algorithm.destroy();
        }
    }
}
