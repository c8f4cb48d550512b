/*
 * Callbacks the help page implements so HelpPresenter can report feedback success and get its
 * localized input and error messages.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 帮助与反馈页面的视图接口
 * 根据业务功能，在具体页面实现
 *
 */
public interface HelpView extends BaseView
{
	void showHelpFeedbackSuccess();
	String getData_edit_null();
	String getRequest_seeBackInfo_error();
	String getRequest_seeBackInfo_success();

}
