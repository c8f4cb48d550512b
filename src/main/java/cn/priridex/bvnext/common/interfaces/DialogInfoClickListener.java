/*
 * Only the type is passed, so one listener can serve several dialogs.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Information dialog with one confirm button; type tells which dialog was confirmed.
 */
public interface DialogInfoClickListener {

    void clickYes(int type);
}
