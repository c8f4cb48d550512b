/*
 * Passes the chosen type and siteSign along with the open dialog to one handler.
 */
package cn.priridex.bvnext.common.interfaces;

import android.app.Dialog;

/**
 * Confirm button of the AD login dialog; the dialog is passed so the caller can close it.
 */
public interface DialogADLoginClickListener {

    void clickadLoginYes(int type, String siteSign, Dialog dialog);
}
