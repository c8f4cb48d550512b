/*
 * Draws hour labels along the width of the view at each column whose ruler-wide cell is a whole
 * hour. It reads the first shown cell from the RulerShow at each draw, so it lines up with
 * BlockView when both use the same unit width. Labels repeat every 48 cells, so the day itself is
 * not shown.
 */
package cn.priridex.bvnext.module.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * The time labels under a RulerShow's cells: the hour at every whole hour.
 */
public class TextBlock extends View {

    private final int unitWidth;
    private final RulerShow ruler;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextBlock(Context context, int unitWidth, RulerShow ruler, int textSizeSp) {
        super(context);
        // Clamped to at least 1 because onDraw divides the view width by it.
        this.unitWidth = Math.max(1, unitWidth);
        this.ruler = ruler;
        text.setColor(Color.DKGRAY);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offset = ruler.getRulerStartIndex();
        // The baseline is set to the font's ascent so that the top of the text sits at y 0.
        float baseline = -text.ascent();
        int cells = getWidth() / unitWidth;
        for (int i = 0; i <= cells; i++) {
            // Turns the column into a cell of the day by adding the ruler offset and wrapping
            // every 48 cells.
            int cell = (i + offset) % RulerUtil.CELLS_PER_DAY;
            // Odd cells are half hours and get no label.
            if (cell % 2 != 0) {
                continue;
            }
            // Example: offset 96 and column 4 give cell 100 % 48 = 4, which is drawn as "02:00" at
            // the left edge of column 4.
            canvas.drawText(String.format(Locale.US, "%02d:00", cell / 2), i * unitWidth, baseline, text);
        }
    }
}
