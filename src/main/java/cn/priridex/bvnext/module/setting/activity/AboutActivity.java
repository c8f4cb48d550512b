/*
 * Shows the About screen: the installed version, an optional update check, links to the privacy
 * and user policy pages, and a hidden way into the log upload screen. onCreate inflates the
 * layout, then initLogic binds the views and wires most clicks. Only after that does mOnClick
 * attach the long-press and button handlers, since they use views bound in initLogic.
 * AboutPresenter runs the update check and holds the resulting VersionModel. showUpdateSuccess
 * reveals the new version, and tapping it opens an update dialog whose confirm button comes back
 * through clickYes.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAboutBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.activity.InnerWebviewActivity;
import cn.priridex.bvnext.module.login.activity.UploadLogActivity;
import cn.priridex.bvnext.module.setting.presenter.AboutPresenter;
import cn.priridex.bvnext.module.setting.presenter.AboutView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.xList.LongClickUtils;

import com.prj.sdk.util.MDMUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class AboutActivity extends BaseActivity implements AboutView, DialogUpdateClickListener {
    private ActivityAboutBinding binding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * 头部
     */
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    RelativeLayout no_update;
    RelativeLayout new_update;
    TextView privacy_policy;
    TextView versionCode;
    TextView newVersionCode;
    ImageView version_background;

    /**
     * Built at field initialization with this activity as its view, so it exists before onCreate
     * runs.
     */
    private AboutPresenter presenter = new AboutPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        // The toolbar views live under the view with id public_tool_bar and get their own binding.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
        mOnClick();
    }

    private void mOnClick() {
        // Holding the version image, as detected by LongClickUtils with 5000L, opens the log
        // upload screen; returning true consumes the event.
        LongClickUtils.setLongClick(new Handler(), version_background, 5000L, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(AboutActivity.this, UploadLogActivity.class));
                return true;
            }
        });
        binding.loginButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, UploadLogActivity.class));
            }
        });
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    /**
     * 退出当前页面,取消网络请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with AboutPresenter's class name, so no reply is
        // handled after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(AboutPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;

        versionCode = binding.versionCode;
        privacy_policy = binding.privacyPolicy;
        no_update = binding.noUpdate;
        new_update = binding.newVersionUpdate;
        newVersionCode = binding.newVersionCode;
        version_background = binding.versionBackground;

        newVersionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and message come from the presenter's VersionModel, picking the Chinese or
                // English text by app language; dialog code 1 is what clickYes checks for.
                String title = LocalUtil.isLanguageZH() ? presenter.getVersionModel().getUpdatetitle() : presenter.getVersionModel().getUpdatetitleEN();
                String message = LocalUtil.isLanguageZH() ? presenter.getVersionModel().getUpdateMessage() : presenter.getVersionModel().getUpdateMessageEN();
                DialogUtil.updateVersion(AboutActivity.this, 1, AboutActivity.this, title, message);
            }
        });
        toolBarBack.setText(getText(R.string.setting));
        toolBarTitle.setText(getText(R.string.setting_about));
        toolBarSave.setVisibility(View.GONE);
        // The new-version row stays hidden until showUpdateSuccess shows it.
        new_update.setVisibility(View.GONE);
        versionCode.setText(getString(R.string.hint_login_version) + getVersion());
        if (CustomController.Companion.getVersionUpdate()) {
            // Only the part after the first V is sent: for "V3.2.1" indexOf gives 0, so "3.2.1" is
            // sent; with no V, indexOf gives -1 and the whole string is sent.
            presenter.checkUpdate(getVersion().substring(getVersion().indexOf("V") + 1));
        }
        // The privacy link appears only when the first-dialog flag is on, though its click
        // listener is set either way.
        if (CustomController.Companion.getFirstDialog()) {
            privacy_policy.setVisibility(View.VISIBLE);
        } else {
            privacy_policy.setVisibility(View.GONE);
        }
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logoutIntent = new Intent(AboutActivity.this, InnerWebviewActivity.class);
                // InnerWebviewActivity reads enterType: "2" here for the privacy policy, and "1"
                // below for the user policy.
                logoutIntent.putExtra("enterType", "2");
                startActivity(logoutIntent);
            }
        });
        binding.userPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logoutIntent = new Intent(AboutActivity.this, InnerWebviewActivity.class);
                logoutIntent.putExtra("enterType", "1");
                startActivity(logoutIntent);
            }
        });

    }

    @Override
    public String getVersion() {
        return MDMUtils.getVersion(getApplicationContext(), getPackageName());
    }

    @Override
    public String checkUpdateError() {
        return null;
    }

    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        // A newer version swaps the no-update row for the update row and shows the number with a V
        // prefix, such as V3.3.0.
        no_update.setVisibility(View.GONE);
        new_update.setVisibility(View.VISIBLE);
        newVersionCode.setText("V" + versionModel.getNewVersionId());
    }

    @Override
    public void clickYes(int i) {
        // Only dialog code 1, the update dialog, opens the update URL in whatever app handles
        // ACTION_VIEW, usually a browser.
        if (i == 1) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_uri_browsers = Uri.parse(presenter.getVersionModel().getUpdateUrl());
            intent.setData(content_uri_browsers);
            startActivity(intent);
        }
    }
}
