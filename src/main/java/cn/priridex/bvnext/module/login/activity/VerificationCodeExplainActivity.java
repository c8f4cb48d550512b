/*
 * Shows a static explanation page under a shared toolbar: onCreate inflates the layout and calls
 * initLogic, which finds the toolbar views by id, sets the title, hides the save action and makes
 * the back control close the screen.
 */
package cn.priridex.bvnext.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityRetrievepasswordVerificationcodeexplainBinding;
import cn.priridex.bvnext.module.base.BaseActivity;

public class VerificationCodeExplainActivity extends BaseActivity {

    TextView toolbar_back, toolbar_title, toolbar_save;
    private ActivityRetrievepasswordVerificationcodeexplainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRetrievepasswordVerificationcodeexplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The toolbar is an included layout with no binding of its own here, so its views are
        // looked up by id from the root.
        toolbar_back = binding.getRoot().findViewById(R.id.toolbar_back);
        toolbar_title = binding.getRoot().findViewById(R.id.toolbar_title);
        toolbar_save = binding.getRoot().findViewById(R.id.toolbar_save);

        toolbar_back.setText("");
        toolbar_title.setText(getResources().getString(R.string.why_cant_get_sms));
        toolbar_save.setVisibility(View.GONE);

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
