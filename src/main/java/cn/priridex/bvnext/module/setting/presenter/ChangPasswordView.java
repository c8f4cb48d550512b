/*
 * The view contract for the password change screen. The presenter reads the typed passwords and
 * the message texts from it, and calls back on success, on sign-out or to go back to the message
 * screen.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 修改密码页面的视图接口
 * 根据业务功能，在具体页面实现
 */
public interface ChangPasswordView extends BaseView
{
	void showChangePasswordSuccess();
	void toMyMessageActivity();
	String getRequest_modify_password_success();
	String getRequest_modify_password_error();
	String getRequest_modify_password_empty();
	String getRequest_modify_password_sure_false();
	String getRequest_modify_password_wrong();
	String getRequest_modify_password_wrong_length();
	String getRequest_oldpassword_error();
	String getOldPassword();
	String getPassword();
	String getSurePassword();
	String samePwdHind();
}
