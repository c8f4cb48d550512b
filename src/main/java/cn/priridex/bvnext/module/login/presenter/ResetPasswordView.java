/*
 * Supplies the four messages checkPassword shows, in check order, and receives the reset outcome,
 * true only when the server reports success.
 */
package cn.priridex.bvnext.module.login.presenter;

import cn.priridex.bvnext.module.base.BaseView;

public interface ResetPasswordView extends BaseView {
    String getRequest_modify_password_empty();

    String getRequest_modify_password_sure_false();

    String getRequest_modify_password_wrong_length();

    String getRequest_modify_password_wrong();

    void resetPassword(boolean bindSuccessed);
}
