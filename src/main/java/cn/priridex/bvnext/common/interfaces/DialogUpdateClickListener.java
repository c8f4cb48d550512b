/*
 * One callback for every button; the type argument alone tells them apart.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Version update and agreement dialogs; type tells which button was pressed.
 */
public interface DialogUpdateClickListener {

    void clickYes(int type);
}
