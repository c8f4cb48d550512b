/*
 * Callbacks HomePresenter uses to deliver update data and read the app version.
 */
package cn.priridex.bvnext.module.home.present;

import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BaseView;

public interface HomeView extends BaseView {
    void showUpdateSuccess(VersionModel versionModel);
    String getVersion();
}
