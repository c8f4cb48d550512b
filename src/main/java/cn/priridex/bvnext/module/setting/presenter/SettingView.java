/*
 * Lets SettingPresenter ask the settings page to redraw the user's image after the cache changes.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * 设置页面的视图接口
 * 根据业务功能，在具体页面实现
 */
public interface SettingView extends BaseView
{
	void resetImage();
}
