/*
 * Receives the server's code id as text after a code is sent, and whether the entered code passed.
 */
package cn.priridex.bvnext.module.login.presenter;

import cn.priridex.bvnext.module.base.BaseView;

public interface VerificationCodeView extends BaseView {
    void sendSmsByPhone(String SessionId);
    void checkSmsCodeByPhone(boolean fromServer);
}
