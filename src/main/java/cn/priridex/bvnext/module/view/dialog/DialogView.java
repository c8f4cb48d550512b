/*
 * Single-method callback, clickDialogYes, for a dialog's yes action.
 */
package cn.priridex.bvnext.module.view.dialog;

public interface DialogView {
    public void clickDialogYes();
}
