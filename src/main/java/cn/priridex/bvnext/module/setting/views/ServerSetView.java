/*
 * View contract for server settings: it returns server info as a string and receives a ServerModel
 * through getConfigServerData.
 */
package cn.priridex.bvnext.module.setting.views;

import cn.priridex.bvnext.entity.ServerModel;
import cn.priridex.bvnext.module.base.BaseView;

public interface ServerSetView  extends BaseView {
    public String getServerInfo();
    public void getConfigServerData(ServerModel data);
}
