/*
 * Draws a horizontally scrolling ruler of time cells and lets the user pick a start/end range of
 * cells on it. The view stacks a white RulerShowScrollView holding a BlockView (cells) above a
 * TextBlock (labels), with an arrow ImageView laid over the left edge. Scroll events are turned
 * into a cell count and sent to RulerHandler.markText as a date label; taps are turned into a cell
 * index that steps the selection in selectedBlock, checked against occupyBlocks through RulerUtil,
 * then redrawn and reported through selectChange. rulerStartIndex hides the leading cells: it is
 * added to every on-screen cell index, and updateStartDate sets it and shrinks the block and text
 * widths to match.
 */
package cn.priridex.bvnext.module.view.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.MemoryVariables;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.MDMUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RulerShow extends FrameLayout {


    public final static int COLOR_BLUE = 0xff6face9;
    public final static int COLOR_GREEN = 0xff5ec674;
    public final static int COLOR_LIGHT_BLUE = 0xff7dbfff;

    public final static int COLOR_LINE = 0xffc1c1c1;


    private LinearLayout rootContainer;
    private RelativeLayout rulerContainer;
    private LinearLayout unitContainer, textContainer;//单元格子容器,文本容器

    private RulerShowScrollView scrollerView;
    private BlockView blockView;//单元格
    private TextBlock textBlock;
    private ImageView mark;

    private Drawable bigScaleDrawable;

    /**
     * Cell width in pixels; the attribute constructors replace it with the screen width divided by
     * screen_unit_size, e.g. 1080 / 6 = 180.
     */
    private float unitWidth = 20;//单位宽度
    private int maxUnitCount = 8 * 4 * 6;
    /**
     * Cells per scroll group; scroll positions are split into whole groups plus leftover cells
     * using this value.
     */
    private int perUnitCount = 1;//每个单位格的子格数目
    /**
     * Blank space before the first cell and after the last, set to half a cell by the attribute
     * constructors, so a tap inside it maps to cell 0 of its side.
     */
    private float unitPadding = 10;


    private RulerHandler rulerHandler;
    private Handler handler = new Handler();

    private int rulerHeight = 0;

    /**
     * Turns raw scroll positions and tap x coordinates into cell indices using the same pixel cell
     * width that initUnit uses to size BlockView.
     */
    RulerShowScrollView.ScrollViewListener scrollListener = new RulerShowScrollView.ScrollViewListener() {

        @Override
        public void onScrollChanged(RulerShowScrollView.ScrollType scrollType) {
            switch (scrollType) {
                case IDLE:
                case TOUCH_SCROLL:
                case FLING:
                    int scrollX = scrollerView.getScrollX();
                    // Example with unitWidth 180 and perUnitCount 10: scrollX 4000 gives
                    // totalUnitTemp 1800, totalLength 4000 / 1800 = 2 groups, and length (4000 /
                    // 180) % 10 = 22 % 10 = 2 leftover cells.
                    int totalUnitTemp = dp2px((int) unitWidth) * perUnitCount;
                    int oneUnitTemp = dp2px((int) (unitWidth));
                    int totalLength = scrollX / totalUnitTemp;//总长度（单位：cell）
                    int length = (int) ((scrollX / (oneUnitTemp)) % perUnitCount);//长度（单位：子cell）

                    //刻度文字显示内容
                    showResult(totalLength, length, scrollX);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onViewClick(int x) {
            // Subtracts the left padding before dividing, e.g. tap x 500, scrollX 1000, padding
            // 90, cell 180: (500 + 1000 - 90) / 180 = 7. Integer division rounds toward zero, so a
            // tap inside the padding gives 0, not -1.
            int x_of_cell = (x + scrollerView.getScrollX() - dp2px((int) unitPadding))
                    / dp2px((int) unitWidth);

            if (isClickable()) {
                // Adds rulerStartIndex so the selection uses the full-day index and not the
                // position among the cells still shown.
                onItemSelected(x_of_cell + rulerStartIndex);
            }

        }
    };

    /**
     * Start and end cell indices of the current selection, with -1 meaning unset; onItemSelected
     * branches on which of the two are set.
     */
    private Block selectedBlock = new Block();
    private boolean isClickable = true;//是否可点击,默认可点击

    /**
     * Number of leading cells cut from the ruler; screen cell n stands for cell n +
     * rulerStartIndex.
     */
    private int rulerStartIndex = 0;//0代表第一个单元起始位置
    public String startDate;
    /**
     * Cells that cannot be selected; onItemSelected and updateBySelect check them through
     * RulerUtil.
     */
    private List<Block> occupyBlocks = new ArrayList<>();//占用block
    private String roomId;

    public RulerShow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Ruler, defStyle, 0);
        int unit = typedArray.getInteger(
                R.styleable.Ruler_screen_unit_size, 6);
        // With the default of 6 units, each cell is one sixth of the screen width, and padding
        // below is half a cell.
        unitWidth = MDMUtils.mScreenWidth / unit;
        maxUnitCount = typedArray.getInteger(R.styleable.Ruler_max_unit_count, 4
                * 6);
        perUnitCount = typedArray.getInteger(
                R.styleable.Ruler_per_unit_count, 1);
        unitPadding = unitWidth / 2;
        typedArray.recycle();
        Log.e("Ruler11", String
                .format("unitWidth %02f,maxUnitCount %d,perUnitCount %d",
                        unitWidth, maxUnitCount, perUnitCount));
        init();
    }

    public RulerShow(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ruler_style);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Ruler, R.attr.ruler_style, 0);
        int unit = typedArray.getInteger(
                R.styleable.Ruler_screen_unit_size, 6);
        unitWidth = MDMUtils.mScreenWidth / unit;
        maxUnitCount = typedArray.getInteger(R.styleable.Ruler_max_unit_count, 4 * 6);
        // This constructor defaults per_unit_count to 10, while the three-argument one defaults it
        // to 1.
        perUnitCount = typedArray.getInteger(R.styleable.Ruler_per_unit_count, 10);
        unitPadding = unitWidth / 2;
        typedArray.recycle();
        Log.e("Ruler", String.format("unitWidth %02f,maxUnitCount %d,perUnitCount %d", unitWidth, maxUnitCount, perUnitCount));
        init();

    }

    public RulerShow(Context context) {
        // Reads no attributes, so unitWidth 20, maxUnitCount 8*4*6 = 192, perUnitCount 1 and
        // unitPadding 10 keep their field values.
        super(context, null);
        init();
    }

    /**
     * The order matters: initDrawable sets rulerHeight, which initUnit uses for the child heights,
     * and initParentContainer creates scrollerView and the containers that initUnit fills and the
     * listener attaches to.
     */
    private void init() {
        Log.i("Ruler", "ruler initDefaultTimezone");
        initDrawable();
        initParentContainer();
        initUnit();
        scrollerView.setOnScrollStateChangedListener(scrollListener);

    }

    private void initParentContainer() {
        scrollerView = new RulerShowScrollView(getContext());
        scrollerView.setBackgroundColor(Color.WHITE);
        scrollerView.setVerticalScrollBarEnabled(false);
        scrollerView.setHorizontalScrollBarEnabled(false);
        FrameLayout.LayoutParams scrollViewLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        scrollViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        scrollerView.setLayoutParams(scrollViewLayoutParams);
        addView(scrollerView);

        rootContainer = new LinearLayout(getContext());
        rootContainer.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        scrollerView.addView(rootContainer);

        //rulerContainer,上下分成两个部分，色块以及时间显示
        rulerContainer = new RelativeLayout(getContext());
        rulerContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        rootContainer.addView(rulerContainer);
        //色块部分
        RelativeLayout.LayoutParams unitContainerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        unitContainerParams.topMargin = dp2px(5);
        unitContainer = new LinearLayout(getContext());
        unitContainer.setLayoutParams(unitContainerParams);
        unitContainer.setId(R.id.unit_container_id);
        unitContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Equal padding on both ends lets the first and last cells be scrolled up to the arrow,
        // which sits one padding width from the left.
        unitContainer.setPadding(dp2px((int) unitPadding), 0,
                dp2px((int) unitPadding), 0);
        rulerContainer.addView(unitContainer);

        //时间显示部分
        RelativeLayout.LayoutParams textContainerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Moves the labels 5sp left of the cell start, so a label's text starts slightly before
        // the cell edge it marks.
        textContainerParams.leftMargin = dp2px((int) unitPadding)
                - sp2px(5);
        textContainerParams.addRule(RelativeLayout.BELOW, R.id.unit_container_id);
        textContainer = new LinearLayout(getContext());

        textContainer.setLayoutParams(textContainerParams);
        textContainer.setOrientation(LinearLayout.HORIZONTAL);
        textContainer.setId(R.id.text_container_id);
        rulerContainer.addView(textContainer);

        mark = new ImageView(getContext());
        FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        markParams.gravity = Gravity.LEFT;
        mark.setImageResource(R.drawable.timeline_bluearrow);
        // Mixes the raw-pixel padding with a density-scaled 3dp, placing the arrow near the start
        // of the cells.
        markParams.leftMargin = (int) (unitPadding - dp2pxTemp(3));
        // Arrow height and bottom margin are fractions of the screen height, with different
        // divisors on tablets.
        markParams.height = MemoryVariables.getInstance().getTabletDievice()?MDMUtils.mScreenHeight/15:MDMUtils.mScreenHeight/12;
        markParams.bottomMargin = dp2px((MemoryVariables.getInstance().getTabletDievice()?MDMUtils.mScreenHeight/16:MDMUtils.mScreenHeight/12)/2);


        mark.setLayoutParams(markParams);
        addView(mark);
    }

    private void initUnit() {
        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                dp2px((int) unitWidth) * maxUnitCount, rulerHeight);

        blockView = new BlockView(getContext(), dp2px((int) unitWidth),
                rulerHeight, this);
        blockView.setLayoutParams(blockParams);
        unitContainer.addView(blockView);


        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                dp2px((int) unitWidth) * (maxUnitCount + 1), (rulerHeight * 2 / 5));

        textBlock = new TextBlock(getContext(), dp2px((int) unitWidth),
                this, (MemoryVariables.getInstance().getTabletDievice()?15:10));
        textBlock.setLayoutParams(textParams);
        textContainer.addView(textBlock);


    }



    private void initDrawable() {
        bigScaleDrawable = getContext().getResources().getDrawable(R.drawable.timeline_bigscale);
        bigScaleDrawable.setBounds(
                0,
                0,
                bigScaleDrawable.getIntrinsicWidth() / 2,
                bigScaleDrawable.getIntrinsicHeight() / 2);
        // Bar height as a fraction of screen height (1/18 on tablets, 1/14 otherwise); initUnit
        // needs it before it sizes the children.
        rulerHeight = MemoryVariables.getInstance().getTabletDievice()?MDMUtils.mScreenHeight/18:MDMUtils.mScreenHeight/14;
    }

    /**
     * Read by the delayed Runnable in updateStartDate when it fires, so a later call that runs
     * before it changes which cell is scrolled to.
     */
    private int scrollToIndex;

    /**
     * Index counts displayed cells, so destX is index whole cells, e.g. index 5 at 180 px is 900
     * px. The label adds rulerStartIndex back and divides by RulerUtil.CELLS_PER_DAY to get the
     * day offset from startDate.
     */
    public void scrollToAbsoluteIndex(int index) {
        int destX = dp2px((int) unitWidth) * index;
        Log.e("ruler：", "aaaa width: " + scrollerView.getWidth() + " curX : " + scrollerView.getScrollX() + " absoluteIndex : "
                + index + " destX: " + destX + "textBlockWidth: " + blockView.getWidth() + "unitWidth: " + unitWidth);
        if (index == 0) {
            scrollerView.smoothScrollTo(0, 0);

        } else {
            scrollerView.smoothScrollTo(destX, 0);
        }
        if (rulerHandler != null) {
            Log.e("更新", "更新2222 " + startDate);
            rulerHandler.markText(DateUtil.getOff0Time(startDate, (index + rulerStartIndex) / RulerUtil.CELLS_PER_DAY, "MM-dd"), dp2px((int) unitWidth) * index, getRoomId());
        }
    }

    /**
     * Takes an index counted from the full ruler start and removes the hidden leading cells before
     * scrolling.
     */
    public void scrollToRelativeIndex(int index) {
        scrollToAbsoluteIndex(index - rulerStartIndex);
    }

    /**
     * Jumps with no animation and sends no label; markText only comes if the scroll listener
     * reacts.
     */
    public void scrollToCurX(float curX) {
        scrollerView.scrollTo((int) curX, 0);
    }

    public void setRulerHandler(RulerHandler rulerHandler) {
        this.rulerHandler = rulerHandler;
    }

    private void showResult(int totalLength, int length, float curX) {
        if (rulerHandler != null) {
            Log.e("更新", "更新333 " + startDate);
            // totalLength counts groups of perUnitCount cells, so it is turned back into cells
            // before the cell-based rulerStartIndex is added.
            rulerHandler.markText(DateUtil.getOff0Time(startDate, (totalLength * perUnitCount + length + rulerStartIndex) / RulerUtil.CELLS_PER_DAY, "MM-dd"), curX, getRoomId());
        }
    }


    /**
     * Clears the selection, the offset, startDate and the occupied cells, and sets whether taps
     * may select.
     */
    public void resetRuler(boolean clickable) {
        selectedBlock.cleanValue();
        refreshBlockView();
        this.isClickable = clickable;
        rulerStartIndex = 0;
        startDate = "";
        occupyBlocks.clear();

    }


    /**
     * 在尺子上点击注释
     */
    public void onItemSelected(int cel) {
        // First tap: the cell becomes the start only if RulerUtil.isValidStart accepts it against
        // occupyBlocks.
        if (selectedBlock.getStartIndex() == -1
                && selectedBlock.getEndIndex() == -1) {
            if (RulerUtil.isValidStart(cel, occupyBlocks)) {
                selectedBlock.setStartIndex(cel);
                refreshBlockView();
            }
        } else if (selectedBlock.getStartIndex() != -1
                && selectedBlock.getEndIndex() == -1) {

            // Tapping the start again clears it; the method returns only when a handler exists,
            // otherwise it goes on to the end check below.
            if (cel == selectedBlock.getStartIndex()) {
                selectedBlock.cleanValue();
                refreshBlockView();
                if (rulerHandler != null) {
                    rulerHandler.clearSelect();
                    return;
                }
            }

            // Tapping before the start swaps, so start stays the smaller index; a validEnd equal
            // to the start changes nothing.
            int validEnd = RulerUtil.isValidEnd(selectedBlock.getStartIndex(), cel, occupyBlocks);
            if (validEnd > selectedBlock.getStartIndex()) {
                selectedBlock.setEndIndex(validEnd);
                refreshBlockView();
            } else if (validEnd < selectedBlock.getStartIndex()) {
                selectedBlock.setEndIndex(selectedBlock.getStartIndex());
                selectedBlock.setStartIndex(validEnd);
                refreshBlockView();
            }

        } else if (selectedBlock.getStartIndex() != -1
                && selectedBlock.getEndIndex() != -1) {
            //如果在所选择的起始期间切换起始位置
            if (cel >= selectedBlock.getStartIndex() &&
                    cel <= selectedBlock.getEndIndex()) {
                selectedBlock.cleanValue();
                refreshBlockView();
                if (rulerHandler != null) {
                    rulerHandler.clearSelect();
                    return;
                }
            }

            //在所选择期间切换
            if (!RulerUtil.isValidStartTimeOnRuler(cel, occupyBlocks)) {
                return;
            }
            int validEnd = RulerUtil.isValidEnd(selectedBlock.getStartIndex(), cel, occupyBlocks);
            if (validEnd < selectedBlock.getStartIndex()) {
                selectedBlock.setStartIndex(validEnd);
            } else if (validEnd > selectedBlock.getStartIndex()) {
                selectedBlock.setEndIndex(validEnd);
            }

            refreshBlockView();
        } else {
            selectedBlock.cleanValue();
            refreshBlockView();
        }
        if (rulerHandler != null) {
            rulerHandler.selectChange(startDate,
                    selectedBlock.getStartIndex(),
                    selectedBlock.getEndIndex(),
                    getRoomId());
        }

    }

    private void refreshBlockView() {
        blockView.refresh();
    }

    /**
     * Removes startIndex cells from both widths, e.g. maxUnitCount 24, startIndex 10, cell 180:
     * block 14 * 180 = 2520, text 15 * 180 = 2700. Both views are then redrawn.
     */
    private void updateBlockAndTextLength(int startIndex) {
        LinearLayout.LayoutParams blockParams = (LinearLayout.LayoutParams) blockView.getLayoutParams();
        blockParams.width = (maxUnitCount - startIndex) * dp2px((int)unitWidth);
        blockView.setLayoutParams(blockParams);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textBlock.getLayoutParams();
        textParams.width = (maxUnitCount - startIndex + 1) * dp2px((int)unitWidth);
        textBlock.setLayoutParams(textParams);
        refreshBlockView();
        textBlock.refresh();
    }

    /**
     * Sets the start date (and with it the offset and scroll target) before loading the occupied
     * cells.
     */
    public void updateByDate(String day, List<Block> blocks) {
        updateStartDate(day);
        updateOccupyBlocks(blocks);
    }

    /**
     * The offset is set only when distanceDay is at most 2, then sized from RulerUtil's
     * current-time block plus (2 - distanceDay) days of cells. The scroll target is chosen by
     * distanceDay and corrected by the offset's remainder within a day. Returns the target's pixel
     * offset now; the scroll itself runs 500 ms later on the main-thread Handler.
     */
    public int updateStartDate(String day) {
        int distanceDay = DateUtil.todayOffset(day);
        startDate = DateUtil.getSpecifiedDayZeroTimeStr(day,-2,"yyyy-MM-dd");
        int startIndex = 0;
        if (distanceDay <= 2) {
            // 48 blocks per day
            startIndex = RulerUtil.getBlockStartIndex(null, Calendar.getInstance(), true) + (2 - distanceDay) * RulerUtil.CELLS_PER_DAY;
        }
        rulerStartIndex = startIndex;
        updateBlockAndTextLength(rulerStartIndex);
        scrollToIndex = 0;
        switch (distanceDay) {
            case 0:
                scrollToIndex = 0;
                break;
            case 1:
                scrollToIndex = 64 - rulerStartIndex % RulerUtil.CELLS_PER_DAY;
                break;
            case 2:
                scrollToIndex = 112 - rulerStartIndex % RulerUtil.CELLS_PER_DAY;
                break;
            default:
                scrollToIndex = 112;
                break;

        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToAbsoluteIndex(scrollToIndex);
            }
        }, 500L);

        return scrollToIndex * dp2px((int) unitWidth);
    }



    /**
     * Copies the given cells into the view's own list; null leaves it empty.
     */
    public void updateOccupyBlocks(List<Block> occupyBlocks) {
        this.occupyBlocks.clear();
        if (occupyBlocks != null) {
            this.occupyBlocks.addAll(occupyBlocks);
        }
        refreshBlockView();
    }

    /**
     * Rejects the range if RulerUtil.isOverlap reports any occupied block, and leaves the
     * selection unchanged. Otherwise the end is stored minus one, so the input end is exclusive:
     * (10, 14) selects cells 10 to 13.
     */
    public boolean updateBySelect(int startBlockIndex, int endBlockIndex) {
        for (Block block : occupyBlocks) {
            Log.e("God",
                    "时间框选中比对 startBlockIndex :"
                            + startBlockIndex
                            + " endBlockIndex: "
                            + endBlockIndex
                            + " OccupyStartBlockIndex: " + block.getStartIndex()
                            + " OccupyEndBlockIndex: " + block.getEndIndex()

            );

            if (RulerUtil.isOverlap(startBlockIndex, endBlockIndex, block.getStartIndex(), block.getEndIndex()))
                return false;
        }


        selectedBlock.setStartIndex(startBlockIndex);
        selectedBlock.setEndIndex(endBlockIndex - 1);
        refreshBlockView();

        if (rulerHandler != null) {
            rulerHandler.selectChange(startDate,
                    selectedBlock.getStartIndex(),
                    selectedBlock.getEndIndex(),
                    getRoomId());
        }
        return true;
    }

    /**
     * Any negative index becomes the -1 unset marker. Unlike onItemSelected, this neither checks
     * occupyBlocks nor calls the handler.
     */
    public void updateSelectBlockOnRuler(int startIndex, int endIndex) {
        if (startIndex >= 0)
            selectedBlock.setStartIndex(startIndex);
        else
            selectedBlock.setStartIndex(-1);

        if (endIndex >= 0)
            selectedBlock.setEndIndex(endIndex);
        else
            selectedBlock.setEndIndex(-1);
        refreshBlockView();
    }


    /**
     * Returns dp unchanged, so every size passed through it stays in raw pixels.
     */
    public int dp2px(int dp) {
        return dp;
    }


    /**
     * Rounds to the nearest pixel, e.g. 5sp at scaledDensity 3 gives 5 * 3 + 0.5 = 15.5, cast to
     * 15.
     */
    public int sp2px(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Density-scaled version used for the arrow margin, e.g. 3dp at density 2.75 gives 8.25 + 0.5,
     * cast to 8.
     */
    public int dp2pxTemp(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public Block getSelectedBlock() {
        return selectedBlock;
    }


    /**
     * Returns the live list, so callers see and can change what onItemSelected checks against.
     */
    public List<Block> getOccupyBlocks() {
        return occupyBlocks;
    }


    public int getMaxUnitCount() {
        return maxUnitCount;
    }


    public int getRulerStartIndex() {
        return rulerStartIndex;
    }


    /**
     * Uses this view's own flag and not View's clickable state; onViewClick reads it to decide
     * whether taps select.
     */
    @Override
    public boolean isClickable() {
        return isClickable;
    }


    @Override
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getStartDate() {
        return startDate;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
