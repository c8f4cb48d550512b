/*
 * Same shape as the AD login listener: the type, the siteSign and the open dialog.
 */
package cn.priridex.bvnext.common.interfaces;

import android.app.Dialog;

/**
 * Confirm button of the SSO login dialog; the dialog is passed so the caller can close it.
 */
public interface SSOLoginOnClickListener {

    void clickSSOLoginSuccess(int type, String siteSign, Dialog dialog);
}
