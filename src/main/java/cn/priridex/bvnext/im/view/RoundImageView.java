/*
 * Draws the image clipped to a circle centred in the view, then strokes up to two concentric rings
 * over the rim. The constructor reads the thickness and the two colours from the styleable
 * attributes. onDraw shrinks the image circle by one thickness for each ring whose colour is set,
 * so the rings sit outside the image rather than over it.
 */
package cn.priridex.bvnext.im.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.priridex.bizconfvc.R;

/**
 * An ImageView drawn as a circle, with an optional outer and inner border ring
 * (border_outside_color, border_inside_color, border_thickness).
 */
public class RoundImageView extends ImageView {

    private int borderThickness = 0;
    private int borderInsideColor = 0;
    private int borderOutsideColor = 0;
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built from code this way, no attributes are read, so the thickness and colours stay 0 and
     * only the circular clip is drawn.
     */
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
        borderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
        borderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        // A colour of 0 counts as no ring. Example: a 100×80 view with thickness 4 and both
        // colours set gives radius 40, two rings and an image radius of 32.
        int rings = (borderOutsideColor != 0 ? 1 : 0) + (borderInsideColor != 0 ? 1 : 0);
        float imageRadius = radius - rings * borderThickness;

        clip.reset();
        // Clamped at 0 so that a thickness larger than the radius gives an empty clip instead of a
        // negative radius.
        clip.addCircle(cx, cy, Math.max(imageRadius, 0), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();

        if (borderThickness > 0) {
            borderPaint.setStrokeWidth(borderThickness);
            // A stroke is centred on its path, so the outer ring's path sits half a thickness in
            // from the edge. With radius 40 and thickness 4 the outer ring is at 38, covering 36
            // to 40, and the inner ring at 34, covering 32 to 36, just outside the image circle.
            float ring = radius - borderThickness / 2f;
            if (borderOutsideColor != 0) {
                borderPaint.setColor(borderOutsideColor);
                canvas.drawCircle(cx, cy, ring, borderPaint);
                ring -= borderThickness;
            }
            if (borderInsideColor != 0) {
                borderPaint.setColor(borderInsideColor);
                canvas.drawCircle(cx, cy, ring, borderPaint);
            }
        }
    }
}
