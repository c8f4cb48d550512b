/*
 * Each onDraw asks the RulerShow for its first shown cell, its taken blocks and its selected
 * block. It turns those ruler-wide cell indexes into x positions relative to this view. Green is
 * painted first and blue over it, so a selection on a taken cell shows blue. refresh only
 * invalidates, so the colours come from the ruler's state at the next draw.
 */
package cn.priridex.bvnext.module.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The row of cells of a RulerShow: taken ranges in green, the selected range in blue, a line
 * between cells and a taller one where a day begins.
 */
public class BlockView extends View {

    private final int unitWidth;
    private final int rulerHeight;
    private final RulerShow ruler;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint();

    public BlockView(Context context, int unitWidth, int rulerHeight, RulerShow ruler) {
        super(context);
        // Clamped to at least 1 because onDraw divides the view width by it.
        this.unitWidth = Math.max(1, unitWidth);
        this.rulerHeight = rulerHeight;
        this.ruler = ruler;
        line.setColor(RulerShow.COLOR_LINE);
        line.setStrokeWidth(1);
    }

    /** Draws again after the taken or selected cells changed. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the height is 0, so the height passed in at construction is used instead.
        int height = getHeight() > 0 ? getHeight() : rulerHeight;
        // Cell indexes are ruler-wide, so subtracting this offset gives the column inside this
        // view.
        int offset = ruler.getRulerStartIndex();
        fill.setColor(RulerShow.COLOR_GREEN);
        for (Block block : ruler.getOccupyBlocks()) {
            drawRange(canvas, block.getStartIndex(), block.getEndIndex(), offset, height);
        }
        Block selected = ruler.getSelectedBlock();
        if (selected.getStartIndex() != -1) {
            fill.setColor(RulerShow.COLOR_BLUE);
            int end = selected.getEndIndex() == -1 ? selected.getStartIndex() : selected.getEndIndex();
            drawRange(canvas, selected.getStartIndex(), end, offset, height);
        }
        int cells = getWidth() / unitWidth;
        for (int i = 0; i <= cells; i++) {
            int x = i * unitWidth;
            // Example: with offset 96, column 0 is cell 96, and 96 % 48 == 0, so that line is
            // drawn at full height. Other lines start at half height.
            boolean dayStart = (i + offset) % RulerUtil.CELLS_PER_DAY == 0;
            canvas.drawLine(x, dayStart ? 0 : height / 2f, x, height, line);
        }
        canvas.drawLine(0, height - 1, getWidth(), height - 1, line);
    }

    private void drawRange(Canvas canvas, int start, int end, int offset, int height) {
        // Example: unitWidth 20, offset 10, cells 12 to 13 give left 40 and right 80. The end is
        // inclusive, hence the +1.
        float left = (start - offset) * (float) unitWidth;
        float right = (end - offset + 1) * (float) unitWidth;
        // A range that ends left of this view is skipped. One that starts left of it is clipped to
        // x 0.
        if (right <= 0) {
            return;
        }
        canvas.drawRect(Math.max(0, left), 0, right, height, fill);
    }
}
