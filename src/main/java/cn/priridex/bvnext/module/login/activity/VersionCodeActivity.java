/*
 * Displays fixed build information and marks one radio button according to the base URL stored in
 * UserCache. onCreate fills the text fields through initLogic and then wires the listeners in
 * onClick, where the close icon finishes the activity.
 */
package cn.priridex.bvnext.module.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import cn.priridex.bizconfvc.databinding.VersionInformationBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.module.base.BaseActivity;

public class VersionCodeActivity extends BaseActivity {

    private VersionInformationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VersionInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initLogic();
        onClick();
    }

    @Override
    protected void initLogic() {
        super.initLogic();

        // These values are literal strings set on every launch, not read from the package or the
        // build configuration.
        binding.tvAppbuildversion.setText("2.9.5 build");
        binding.tvAppbuilddate.setText("2021-4-13 17:00");
        binding.tvBsdkversion.setText("5.2.1");
        binding.tvZsdkversion.setText("v5.5.1.1316");
        binding.tvGitbranch.setText("release-2.9.5");
        binding.tvGitcv.setText("8d1b701f");
        // The checks run in order and use contains: a URL containing api selects rbAip even if it
        // also contains release1, and one with only release1 selects rbRelease1. An empty or null
        // URL, or one with neither, falls back to rbRelease.
        String baseurl = UserCache.getInstance().getBaseUrl();
        if (!TextUtils.isEmpty(baseurl) && baseurl.contains("api")) {
            binding.rbAip.setChecked(true);
        } else if (!TextUtils.isEmpty(baseurl) && baseurl.contains("release1")) {
            binding.rbRelease1.setChecked(true);
        } else {
            binding.rbRelease.setChecked(true);
        }
    }

    private void onClick() {
        binding.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvZsdkversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

}
