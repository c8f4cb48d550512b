/*
 * Callbacks through which BindMobileVerificationCodePresenter reports each step of binding a phone
 * number.
 */
package cn.priridex.bvnext.module.home.present;

import cn.priridex.bvnext.module.base.BaseView;

public interface BindMobileVerificationCodeView extends BaseView {
    //短信已发送，返回验证码的 id
    void sendSmsByPhone(String smsCodeId);

    //验证码是否正确
    void checkSmsCodeByPhone(boolean isRight);

    //手机号是否绑定成功
    void bindMobile(boolean isSuccess);
}
