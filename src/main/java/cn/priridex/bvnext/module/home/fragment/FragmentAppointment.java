/*
 * Hosts the home tab's meeting booking screen. It inflates the layout, hides the toolbar's back
 * arrow and hands the binding and toolbar to an AppointmentForm, which does the actual work. The
 * fragment only drives the form's lifecycle: it starts the form when the view is created and again
 * on refresh, forwards activity results to it, and cancels pending AppointmentPresenter requests
 * when the view goes. It is also the form's Host, giving it access to the Activity.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentAppointmentBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.appointment.activity.AppointmentForm;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentPresenter;
import cn.priridex.bvnext.module.base.BaseFragment;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 首页“预约”页：预约会议表单
 */
public class FragmentAppointment extends BaseFragment implements AppointmentForm.Host {

    private FragmentAppointmentBinding binding;
    private AppointmentForm form;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppointmentBinding.inflate(inflater, container, false);
        initCommonLogic(binding.getRoot());
        PublicToolbarBinding toolbar = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        // INVISIBLE rather than GONE, so the arrow still takes its space in the toolbar but can't
        // be seen or tapped.
        toolbar.toolbarBack.setVisibility(View.INVISIBLE);
        form = AppointmentForm.create(this, binding, toolbar);
        form.start();
        return binding.getRoot();
    }

    /**
     * The tab was shown again: the form starts over on today. Before the view exists there is
     * nothing to do, onCreateView sets the form up.
     */
    public void refresh() {
        if (form != null) {
            form.start();
        }
    }

    @Override
    public void renderFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // form is null until onCreateView has run, so a result that arrives earlier only reaches
        // the superclass.
        if (form != null) {
            form.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests tagged with AppointmentPresenter's class name are cancelled here, so their
        // replies are not delivered to the form after its views are gone.
        OkHttpUtils.getInstance().cancelTag(AppointmentPresenter.class.getName());
    }

    @Override
    public Activity getHostActivity() {
        // Null while the fragment is not attached to an Activity.
        return getActivity();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
