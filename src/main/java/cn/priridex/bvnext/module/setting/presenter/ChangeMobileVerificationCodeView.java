/*
 * Callbacks through which ChangeMobileVerificationCodePresenter reports a sent code's id, the code
 * check result and the bind result.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 更换手机号验证码页面的视图接口
 */
public interface ChangeMobileVerificationCodeView extends BaseView
{
	void sendSmsByPhone(String smsCodeId);
	void checkSmsCodeByPhone(boolean isSuccess);
	void bindMobile(boolean isSuccess);
}
