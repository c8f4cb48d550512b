/*
 * Collects a contact detail and a feedback message and sends them, together with device
 * information from HelpPresenter, when the toolbar's done button is pressed. The presenter gets
 * its result and empty-input texts through the HelpView getters, which return strings loaded from
 * resources in initLogic, and calls showHelpFeedbackSuccess on success. The success dialog uses id
 * 1, and confirming it closes the screen. Requests tagged with the presenter's class name are
 * cancelled in onDestroy.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityHelpBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.setting.presenter.HelpPresenter;
import cn.priridex.bvnext.module.setting.presenter.HelpView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.zhy.http.okhttp.OkHttpUtils;

/*
 *
 * 设置——帮助
*/
public class HelpActivity extends BaseActivity implements HelpView, DialogInfoClickListener {
    EditText contactInformation, feedBackMsg;
    TextView toolBarTitle;
    TextView toolBarBack;
    TextView toolBarSave;
    String request_send_info_error;
    String request_send_info_success;
    String getRequest_send_info_Service;
    String getRequest_send_info_edit_null;
    String setting_edit_contact_information;
    String setting_edit_proposal;

    private PublicToolbarBinding toolbarBinding;
    private ActivityHelpBinding helpBinding;

    private HelpPresenter presenter = new HelpPresenter(this);

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpBinding = ActivityHelpBinding.inflate(getLayoutInflater());
        // The shared toolbar is included in the layout and bound from the inflated root by its id.
        toolbarBinding = PublicToolbarBinding.bind(helpBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(helpBinding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a feedback request that is still running so its callback does not reach a
        // destroyed activity.
        OkHttpUtils.getInstance().cancelTag(HelpPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        //           返回
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBarTitle = toolbarBinding.toolbarTitle;

        //           完成
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields and strings used here are assigned later in initLogic; this works
                // because they are read only on click, after initLogic has finished. Both texts
                // are sent untrimmed, and getServiceMsg builds the device description again on
                // each click.
                presenter.sendMsgInfo(contactInformation.getText().toString(), feedBackMsg.getText().toString(), getRequest_send_info_Service, getServiceMsg());
            }
        });

        //          用户信息
        contactInformation = helpBinding.editContactInformation;
        feedBackMsg = helpBinding.feedBackMsg;

        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_help);
        toolBarSave.setText(R.string.done);

        // 从string中获取各返回结果对应语言
        request_send_info_error = getResources().getString(R.string.request_send_info_error);
        request_send_info_success = getResources().getString(R.string.request_send_info_success);
        getRequest_send_info_Service = getResources().getString(R.string.request_send_info_service);
        getRequest_send_info_edit_null = getResources().getString(R.string.request_send_info_editNull);
        setting_edit_contact_information = getResources().getString(R.string.setting_edit_contact_information);
        setting_edit_proposal = getResources().getString(R.string.setting_edit_proposal);

        //          改变焦点内容
        contactInformation.setOnFocusChangeListener(OnFocusChangListener(setting_edit_contact_information));
        feedBackMsg.setOnFocusChangeListener(OnFocusChangListener(setting_edit_proposal));
    }

    // 获取提交意见请求成功时的返回语言
    @Override
    public String getRequest_seeBackInfo_success() {
        return request_send_info_success;
    }

    // 获取提交意见请求失败时的返回语言
    @Override
    public String getRequest_seeBackInfo_error() {
        return request_send_info_error;
    }

    @Override
    public String getData_edit_null() {
        return getRequest_send_info_edit_null;
    }

    @Override
    public void showHelpFeedbackSuccess() {
        // Id 1 sends the confirmation to the case in clickYes that closes the activity.
        DialogUtil.showInfoCheckDialog(this, request_send_info_success, 1, this);
    }

    // 获取设备信息
    private String getServiceMsg() {
        // Delegates to the presenter, passing this activity.
        return presenter.getEquipmentInformation(this);
    }

    @Override
    public void clickYes(int clickid) {
        // Any id other than 1 is ignored.
        switch (clickid) {
            case 1:
                finish();
                break;
        }
    }
}
