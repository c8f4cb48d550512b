/*
 * The view contract for the nickname and email screen. ChangeUserNamePresenter calls it to report
 * success, a coded server error or sign-out, and to leave for the message screen.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.view.View;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 修改昵称、邮箱页面的视图接口
 * 根据业务功能，在具体页面实现
 */
public interface ChangUserNameView extends BaseView
{
	void getUserName();
	void toMyMessageActivity();
	void showChangeNameSuccess();
	/**
	 * @param error 服务端返回的错误码（601-605）
	 */
	void getRequest_modify_userinfo_error(int error);
	String getRequest_modify_userInfo_success();
	String getRequest_modify_userInfo_length();
	View.OnFocusChangeListener OnFocusChangListener(String hint);
}
