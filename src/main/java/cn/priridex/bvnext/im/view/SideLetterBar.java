/*
 * Draws a fixed column of 27 index labels, "#" then A to Z, each centred horizontally in an equal
 * slice of the view's height. The width comes from a dimension resource, the height comes from the
 * parent, and the paint is set once in the constructor.
 */
package cn.priridex.bvnext.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.priridex.bizconfvc.R;

/**
 * The A–Z index column beside the contacts list: "#" and the letters A to Z, evenly spaced from
 * top to bottom.
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
        paint.setColor(Color.parseColor("#8C8C8C"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the dimension as the preferred width but lets an exact, or a smaller
        // at-most, constraint from the parent win.
        int width = resolveSize((int) getResources().getDimension(R.dimen.side_letter_bar_width), widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting the average of ascent (negative) and descent shifts the baseline so the
            // glyph's vertical centre lands on the cell centre. With a height of 540 each cell is
            // 20 px, and label i is centred at 20·i + 10.
            canvas.drawText(LETTERS[i], x, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
