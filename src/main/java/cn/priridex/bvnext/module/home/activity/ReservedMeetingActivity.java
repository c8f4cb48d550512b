/*
 * Hosts the appointment form. It builds the screen from view binding, wires the toolbar's back
 * button to finish, and hands both bindings to AppointmentForm, which does the actual work.
 * Activity results are passed on to the form. On destroy, requests tagged with
 * AppointmentPresenter's class name are cancelled, so none of them are still running once the
 * screen is gone.
 */
package cn.priridex.bvnext.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityReservedBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.appointment.activity.AppointmentForm;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentPresenter;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 预约会议页（从首页会议列表进入）：预约会议表单
 */
public class ReservedMeetingActivity extends BaseActivity implements AppointmentForm.Host {

    private ActivityReservedBinding binding;
    private AppointmentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReservedBinding.inflate(getLayoutInflater());
        // The toolbar is found inside the inflated root before setContentView, since it belongs to
        // that same view tree.
        PublicToolbarBinding toolbar = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        toolbar.toolbarBack.setText(R.string.back);
        toolbar.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        form = AppointmentForm.create(this, binding, toolbar);
        // The form is created after the content view is set, because it receives the bindings of
        // views already on screen.
        form.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the form then gets every result, whatever the request code.
        form.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(AppointmentPresenter.class.getName());
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
