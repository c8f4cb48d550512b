/*
 * Receives the two button outcomes of a sure-or-cancel dialog, with no arguments.
 */
package cn.priridex.bvnextsdk.listener;

public interface ClicckSystemDialogListener {
    void clickSure();
    void clickCancel();
}
