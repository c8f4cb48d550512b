/*
 * Hands the entered user name and password over in one call.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * The bind-phone dialog asks the caller to bind the account it was opened for.
 */
public interface DialogBindMobileListener {

    void isBindMobileSuccess(String userName, String password);
}
