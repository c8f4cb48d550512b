/*
 * A TextView that paints a filled circle behind its text, coloured from the same eight-colour
 * palette as RandomColorUtils; the view always measures square.
 */
package cn.priridex.bvnext.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleTextView extends TextView {
    String[] mColors = new String[]{"#b79aed","#86cb7f","#f78185","#71baf8","#bcd965","#e584d2","#6dc7cd","#ffc674"};
    public static int position;
    private Paint paint;
    private Rect rect;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void setPaintColor(int position) {
        // The index is position % 7, so entry 7 is never used and position 8 picks index 1; a
        // negative position gives a negative index and throws.
        paint.setColor(Color.parseColor(mColors[position % 7]));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int HeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Defaults to 50 px square; if either side is EXACTLY, both sides take the larger size,
        // e.g. 120 exact by 80 at-most gives 120x120.
        int size = 50;
        if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
            size = Math.max(widthSize, HeightSize);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画背景
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                Math.max(getWidth(), getHeight()) / 2, paint);
        // The circle, whose radius is half the larger side, is drawn first so the text from
        // super.onDraw lands on top; until setPaintColor is called, the paint keeps its default
        // colour.
        super.onDraw(canvas);
    }

}
