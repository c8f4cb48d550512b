/*
 * Callbacks the user-info page implements: supplying the chosen image path, reloading the avatar
 * and giving localized upload messages.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 用户信息页面的视图接口
 * 根据业务功能，在具体页面实现
 */
public interface UserMessageView extends BaseView
{
	void loadUserPic();
	void toMyMessageActivity();
	String getRequest_modify_userPhoto_success();
	String getRequest_modify_userPhoto_error();
	String getPic();
}
