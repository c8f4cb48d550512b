/*
 * The type argument lets one listener tell several one-button dialogs apart.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Dialog with one button; type tells which dialog was confirmed.
 */
public interface DialogOneButtonClickListener {

    void clickYes(int type);
}
