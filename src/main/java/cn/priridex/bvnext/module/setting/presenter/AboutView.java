package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BaseView;

/**
 * 关于页面的视图接口
 * 根据业务功能，在具体页面实现
 */
public interface AboutView extends BaseView
{
	/**
	 * 当前安装的版本号
	 */
	String getVersion();

	/**
	 * 检查更新失败时提示的文字，可为空
	 */
	String checkUpdateError();

	/**
	 * 有新版本
	 */
	void showUpdateSuccess(VersionModel versionModel);
}
