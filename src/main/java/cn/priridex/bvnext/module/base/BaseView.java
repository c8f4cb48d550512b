/*
 * Callbacks a presenter drives on its screen: toolbar setup, messages, errors, a loading dialog
 * and logout.
 */
package cn.priridex.bvnext.module.base;

public interface BaseView {

    void initTopbar();

    void showInfo(int preStatus, String msg);

    void dismissError();

    void showError(int preStatus, String msg, Exception error);

    void dismissLoadingDialog ();

    void showLoadingDialog();

    void loginOut();
}
