/*
 * Each button has its own callback, so neither carries parameters.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Two-button dialog (meeting conflict).
 */
public interface DialogClickListener {

    void onConfirmClick();

    void onCancelClick();
}
