/*
 * Callback set that a RulerShow reports to; every method except error carries the roomId of the
 * ruler that raised it.
 */
package cn.priridex.bvnext.module.view.ruler;

/**
 * What a RulerShow reports to its screen.
 */
public interface RulerHandler {
    /** The day under the ruler's mark changed ("MM-dd"), at scroll position curX. */
    void markText(String text, float curX, String roomId);

    /** The selected range changed: first and last cell, -1 where an end is not set. */
    void selectChange(String date, int startIndex, int endIndex, String roomId);

    /**
     * Called instead of selectChange when a tap is refused, with the reason.
     */
    void error(RulerError error);

    /** The selection was cleared. */
    void clearSelect();
}
