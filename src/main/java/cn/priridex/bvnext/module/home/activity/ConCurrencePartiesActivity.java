/*
 * Collects a meeting party count as text and returns it to the caller. Save finishes with
 * RESULT_OK and the trimmed text under "confParties". Back finishes without setting a result, so
 * the caller receives the default cancelled result. The toolbar binding is built from the included
 * toolbar view before initLogic wires the buttons.
 */
package cn.priridex.bvnext.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityConcurrencepartiesBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.base.BaseActivity;

public class ConCurrencePartiesActivity extends BaseActivity {
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    EditText et_selectParties;
    private ActivityConcurrencepartiesBinding binding;
    private PublicToolbarBinding toolbarBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConcurrencepartiesBinding.inflate(getLayoutInflater());
        View toolbarRoot = binding.getRoot();
        View viewToolbar = toolbarRoot.findViewById(R.id.public_tool_bar);
        toolbarBinding = PublicToolbarBinding.bind(viewToolbar);
        setContentView(binding.getRoot());
        initLogic();
    }


    @Override
    public void initLogic() {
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
        // The listener reads et_selectParties only when clicked, which is after initLogic has
        // assigned it a few lines later. The input is not validated, so an empty field returns an
        // empty string.
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("confParties", et_selectParties.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_selectParties = binding.etSelectParties;

        // The back label reuses the appointment text, and the save label reuses the settings
        // "save" text.
        toolBarBack.setText(getText(R.string.appointment_appointment));
        toolBarTitle.setText(getText(R.string.number_of_meeting_rooms));
        toolBarSave.setText(getText(R.string.setting_change_save));
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
