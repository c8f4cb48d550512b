/*
 * Maps times to ruler cells and meetings to taken Blocks. It checks whether a tapped cell may
 * start or end a selection. Each ruler spans five days, from two days before the shown date to two
 * days after, which is 240 cells. All cell math uses the device's local calendar fields.
 */
package cn.priridex.bvnext.module.view.ruler;

import cn.priridex.bvnext.entity.Meeting;

import com.prj.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Cell arithmetic of the ruler: a cell is half an hour, 48 make a day, and cell 0 of a ruler
 * showing a day is 00:00 two days before it.
 */
public class RulerUtil {

    /**
     * 24 hours of half-hour cells. BlockView and TextBlock also use it to find where a day and an
     * hour begin.
     */
    public static final int CELLS_PER_DAY = 48;
    public static final int DAYS_BEFORE = 2;

    /**
     * The cell of a time. With no date, the cell within the time's own day; with a date, the cell
     * counted from 00:00 two days before that date. roundUp moves a time inside a cell to the next
     * cell (the first whole half hour not yet begun).
     */
    public static int getBlockStartIndex(String date, Calendar time, boolean roundUp) {
        // Example: 13:45 gives 13 * 2 + 45 / 30 = 27, the 13:30 cell. With roundUp, 45 % 30 != 0
        // moves it to 28, the 14:00 cell. Exactly 14:00:00 stays at 28 either way.
        int inDay = time.get(Calendar.HOUR_OF_DAY) * 2 + time.get(Calendar.MINUTE) / 30;
        if (roundUp && (time.get(Calendar.MINUTE) % 30 != 0 || time.get(Calendar.SECOND) != 0)) {
            inDay++;
        }
        if (date == null || date.isEmpty()) {
            return inDay;
        }
        // Only the first ten characters are parsed, so a date with a time part still gives its
        // day.
        Calendar first = dayStart(DateUtil.str2Calendar(date.length() > 10 ? date.substring(0, 10) : date, "yyyy-MM-dd"));
        first.add(Calendar.DAY_OF_MONTH, -DAYS_BEFORE);
        // Cloned so that dayStart does not change the caller's Calendar.
        Calendar day = dayStart((Calendar) time.clone());
        // Rounding keeps the day count whole across a 23- or 25-hour daylight-saving day. Example:
        // 09:00 on the ruler's own date is 2 days after the first day, giving 2 * 48 + 18 = 114.
        long days = Math.round((day.getTimeInMillis() - first.getTimeInMillis()) / (24 * 3600 * 1000.0));
        return (int) days * CELLS_PER_DAY + inDay;
    }

    /**
     * The cells the meetings take on the ruler of date: from the start of the early-entry time to
     * the cell of the meeting's last minute. Start times are local "yyyy-MM-dd HH:mm:ss".
     */
    public static List<Block> getBlocks(List<Meeting> meetings, String date) {
        List<Block> blocks = new ArrayList<>();
        if (meetings == null || date == null) {
            return blocks;
        }
        for (Meeting meeting : meetings) {
            Calendar start = DateUtil.str2Calendar(meeting.getStartTime());
            // A start time that cannot be parsed drops that meeting and does not fail the whole
            // list.
            if (start == null) {
                continue;
            }
            Calendar from = (Calendar) start.clone();
            // A negative early-entry time counts as none.
            from.add(Calendar.MINUTE, -Math.max(0, meeting.getBeforeTime()));
            Calendar last = (Calendar) start.clone();
            // The block ends on the cell of the last minute, not the minute after. Example: 60
            // minutes from 10:00 gives a last minute of 10:59, cell 21, so 11:00 stays free. A
            // duration of 0 or less counts as one minute.
            last.add(Calendar.MINUTE, Math.max(1, meeting.getDuration()) - 1);
            int startIndex = getBlockStartIndex(date, from, false);
            int endIndex = getBlockStartIndex(date, last, false);
            // Drops meetings that end before cell 0 or start at or after cell 240, the end of the
            // five-day ruler.
            if (endIndex < 0 || startIndex >= (2 * DAYS_BEFORE + 1) * CELLS_PER_DAY) {
                continue;
            }
            // A meeting that begins before the ruler is clipped to cell 0, but its end is kept as
            // computed.
            blocks.add(new Block(Math.max(0, startIndex), endIndex));
        }
        return blocks;
    }

    /** True when no taken range holds the cell. */
    public static boolean isValidStart(int cel, List<Block> occupyBlocks) {
        // Cells before the ruler's first cell are never valid.
        if (cel < 0) {
            return false;
        }
        for (Block block : occupyBlocks) {
            if (block.contains(cel)) {
                return false;
            }
        }
        return true;
    }

    /** A new start may go on any free cell. */
    public static boolean isValidStartTimeOnRuler(int cel, List<Block> occupyBlocks) {
        return isValidStart(cel, occupyBlocks);
    }

    /**
     * The far end of a range from start toward cel that runs over no taken cell: cel itself, or
     * the last free cell before the first taken one on the way.
     */
    public static int isValidEnd(int start, int cel, List<Block> occupyBlocks) {
        int step = cel >= start ? 1 : -1;
        // The start cell itself is not checked, and when cel equals start the loop does not run
        // and cel is returned. Example: start 10, cel 15, taken 13 to 14: cells 11 and 12 are
        // free, 13 is not, so the result is 12. Going left works the same way with step -1.
        for (int i = start + step; step > 0 ? i <= cel : i >= cel; i += step) {
            if (!isValidStart(i, occupyBlocks)) {
                return i - step;
            }
        }
        return cel;
    }

    /**
     * True when cells start to endExclusive - 1 share a cell with occupyStart to occupyEnd (both
     * ends included).
     */
    public static boolean isOverlap(int start, int endExclusive, int occupyStart, int occupyEnd) {
        // Example: cells 4 to 7 (endExclusive 8) against taken 7 to 9: 4 <= 9 and 7 < 8, so they
        // overlap. Against taken 8 to 9 they do not, because 8 < 8 is false.
        return start <= occupyEnd && occupyStart < endExclusive;
    }

    /**
     * Changes the Calendar passed in and returns that same object.
     */
    private static Calendar dayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
