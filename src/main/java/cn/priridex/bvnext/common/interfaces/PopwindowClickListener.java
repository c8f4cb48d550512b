/*
 * Two parameterless callbacks: a window click, and a refresh of the history image.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Meeting history pop-up window.
 */
public interface PopwindowClickListener {

    void popwindowClick();

    void refreshHistoryImg();
}
