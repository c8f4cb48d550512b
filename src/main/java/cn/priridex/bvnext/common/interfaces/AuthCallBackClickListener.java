/*
 * Reports the outcome through one flag: true on success, false otherwise.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Result of the SDK authorisation dialog.
 */
public interface AuthCallBackClickListener {

    void authSuccessOrFailedCallBack(boolean isSuccess);
}
