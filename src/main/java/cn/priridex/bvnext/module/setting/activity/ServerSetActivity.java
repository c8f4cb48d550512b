/*
 * Lets the user choose between two server modes, stored as 0 or 1 under "key_is_cloud", and edit
 * the API address kept under "key_enterprise_api_address" for mode 0. initLogic first records the
 * stored mode, then wires the toolbar and the two selectable rows, and finally restores the
 * checkmarks and the address field from preferences. Saving writes the mode, checks and stores any
 * typed address, and asks ServerSetPresenter for the server configuration. The presenter hands the
 * result to getConfigServerData, which offers a restart. On confirmation it stores the media
 * server address and relaunches the process.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityServerSetBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.interfaces.DialogTwoButtonClickListener;
import cn.priridex.bvnext.common.util.CharFilter;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.ServerModel;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.setting.presenter.AboutPresenter;
import cn.priridex.bvnext.module.setting.presenter.ServerSetPresenter;
import cn.priridex.bvnext.module.setting.views.ServerSetView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class ServerSetActivity extends BaseActivity implements ServerSetView{

    private ActivityServerSetBinding serverSetBinding;

    /**
     * Current selection, flipped by the two rows and read by both the save handler and the restart
     * dialog.
     */
    int cloudType; // 0 企业版 1 云版
    /**
     * Mode that was stored when the screen opened; isHasChange compares it with cloudType.
     */
    int preType; // 0 企业版 1 云版

    TextView toolBarBack ,toolBarTitle,toolBarSave ; //标题栏
    private PublicToolbarBinding toolbarBinding;

    RelativeLayout relay_server;
    ImageView image_enterprise,image_cloud_enterprise;
    EditText server_edit;

    /**
     * Created at field initialisation with this activity as its view; its result comes back
     * through getConfigServerData.
     */
    private ServerSetPresenter presenter = new ServerSetPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverSetBinding = ActivityServerSetBinding.inflate(getLayoutInflater());
        // The toolbar is an included layout, so it is bound by id from the inflated root before
        // that root becomes the content view.
        toolbarBinding = PublicToolbarBinding.bind(serverSetBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(serverSetBinding.getRoot());
        initLogic();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(AboutPresenter.class.getName());
    }

    @Override
    protected void onPermissionsCheckOk() {
    }

    private boolean isHasChange() {
        boolean result = true;
        if (preType != cloudType) {
            if (cloudType == 0) {
                server_edit.getText().toString();
                SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", "");
            }
        } else {
            String nowServer = server_edit.getText().toString();
            String preServer = SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", "");
            if (TextUtils.isEmpty(nowServer) || nowServer.equalsIgnoreCase(preServer)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Defaults to 0 when nothing is stored yet.
        preType = SharedPreferenceUtil.getInstance().getInt("key_is_cloud",0);
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerSetActivity.this.finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changed, so the screen closes without writing preferences or sending a
                // request.
                if (!isHasChange()) {
                    ServerSetActivity.this.finish();
                    return;
                }
                SharedPreferenceUtil.getInstance().setInt("key_is_cloud", cloudType);
                // Mode 1 needs no address, so the config request is sent at once.
                if (cloudType == 1) {
                    presenter.getServerConfig();
                } else {
                    String inputUrl = server_edit.getText().toString();
                    if (inputUrl.endsWith("/")) inputUrl = inputUrl.substring(0,inputUrl.length()-1);
                    // Input that is empty after trimming does nothing: no toast, no request, and
                    // the screen stays open.
                    if (!TextUtils.isEmpty(inputUrl)){
                        // A valid address is written before the request is sent; an invalid one
                        // shows the format toast and is not stored.
                        if (CharFilter.isValidHttpsUrl(inputUrl)) {
                            SharedPreferenceUtil.getInstance().setString("key_enterprise_api_address", inputUrl);
                            presenter.getServerConfig();
                        } else {
                            ToastUtil.show(getResources().getString(R.string.toast_serviceformat));
                        }
                    }
                }
            }
        });
        relay_server = serverSetBinding.relayServer;
        image_enterprise = serverSetBinding.imageEnterprise;
        image_cloud_enterprise = serverSetBinding.imageCloudEnterprise;

        server_edit = serverSetBinding.serverEdit;

        serverSetBinding.relayCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_enterprise.setVisibility(View.GONE);
                image_cloud_enterprise.setVisibility(View.VISIBLE);
                relay_server.setVisibility(View.GONE);
                cloudType = 1;

            }
        });
        serverSetBinding.relayEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudType = 0 ;
                image_enterprise.setVisibility(View.VISIBLE);
                image_cloud_enterprise.setVisibility(View.GONE);
                relay_server.setVisibility(View.VISIBLE);
                // Reselecting mode 0 refills the field from the stored address (empty when none),
                // replacing whatever was typed before.
                String sitePar = SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", "");
                server_edit.setText(sitePar);
            }
        });
        toolBarBack.setText("");
        toolBarTitle.setText(getText(R.string.setting_server_set));
        toolBarSave.setVisibility(View.VISIBLE);
        // Read again with default -1. Any value other than 1, including -1 when unset, gets the
        // mode 0 layout.
        cloudType = SharedPreferenceUtil.getInstance().getInt("key_is_cloud",-1);
        if (cloudType == 1) {
            image_enterprise.setVisibility(View.GONE); // 企业
            image_cloud_enterprise.setVisibility(View.VISIBLE); // 公有云
            relay_server.setVisibility(View.GONE);
        } else { // 有备份的IP 反显
            image_enterprise.setVisibility(View.VISIBLE); // 企业
            image_cloud_enterprise.setVisibility(View.GONE); // 公有云
            relay_server.setVisibility(View.VISIBLE);
            String sitePar = SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", "https://apinext-qa.example");
            server_edit.setText(sitePar);
        }
    }

    @Override
    public void getConfigServerData(final ServerModel data) {
        // Nothing from the response is stored until the user confirms; clickNo keeps the screen
        // open, with preferences as the save handler left them.
        DialogUtil.reBootMobile(this, new DialogTwoButtonClickListener() {
            @Override
            public void clickYes(int btnId) {
                // The media server address from the response is saved whichever mode is selected.
                SharedPreferenceUtil.getInstance().setString("key_enterprise_cloud", data.getData().getMediaServerAddr());
                // For a non-zero mode, the field's text, with one trailing slash trimmed, is also
                // written as the API address.
                if (cloudType != 0){ // 云版
                    String inputUrl = server_edit.getText().toString();
                    if (inputUrl.endsWith("/")) inputUrl = inputUrl.substring(0,inputUrl.length()-1);
                    SharedPreferenceUtil.getInstance().setString("key_enterprise_api_address", inputUrl);
                }
                restartApp();
            }
            @Override
            public void clickNo(int btnId) {

            }
        });
    }

    @Override
    public String getServerInfo() {
        return null;
    }

    /**
     * Starts the package's launch intent, finishes this screen, then System.exit(0) ends the
     * current process so the new start reads the updated preferences. When the package has no
     * launch intent, nothing happens and the app keeps running.
     */
    private void restartApp(){
        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            System.exit(0);
        }

    }

}
