/*
 * Lets the user edit a conference name and returns it to the caller under "conf_name". The
 * incoming name fills the field. Until the field first gains focus, save returns the incoming name
 * unchanged; after that, the trimmed text must be non-empty, or an error shows and the screen
 * stays open. The back label depends on the "fromPage" extra, and typed line breaks become spaces.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityChangeThemeBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.prj.sdk.util.StringUtil;

public class ChangeNameActivity extends BaseActivity {

    private ActivityChangeThemeBinding binding;
    private PublicToolbarBinding toolbarBinding;

    EditText edit_name;
    TextView toolBarTitle, toolBarSave, toolBarBack;
    String confName_null;
    /**
     * Set on the first focus gain; decides whether save reads the field or returns the incoming
     * name.
     */
    private Boolean isClick = false;
    private String confNameHint;
    String appointment, edit, personalRoomSeeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeThemeBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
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
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                if (isClick) {
                    if (StringUtil.isEmpty(edit_name.getText().toString().trim())) {
                        // Empty or blank text shows the empty-name message and keeps the screen
                        // open.
                        showInfo(407, confName_null);
                        return;
                    }
                    intent.putExtra("conf_name", edit_name.getText().toString().trim());
                } else
                    intent.putExtra("conf_name", confNameHint);
                setResult(RESULT_OK, intent);
                ChangeNameActivity.this.finish();
            }
        });

        edit_name = binding.editName;
        confName_null = getResources().getString(R.string.appointment_confname_null);
        appointment = getResources().getString(R.string.appointment);
        edit = getResources().getString(R.string.personal_list_edit);
        personalRoomSeeting = getResources().getString(R.string.personal_room_setting);

        Intent intent = getIntent();
        confNameHint = intent.getStringExtra("conf_name");
        String confName = intent.getStringExtra("fromPage");
        getBackBar(confName);
        toolBarTitle.setText(R.string.appointment_change_theme);
        toolBarSave.setText(R.string.setting_change_save);
        edit_name.setText(confNameHint);
        // Passes the incoming name so the focus listener can restore it, both as the hint and as
        // the first text.
        edit_name.setOnFocusChangeListener(OnFocusChangListener(confNameHint));

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Line breaks are replaced with spaces. The setText call re-enters this watcher,
                // but the new text has no line break, so it stops there, and the cursor moves to
                // the end.
                if (str.contains("\n")) {
                    edit_name.setText(str.toString().replaceAll("\n", " "));// 判断为真替换
                    if (edit_name.getText().toString() != null) { // 判断文本不为空
                        edit_name.setSelection(edit_name.getText().toString().length());  // Selection 设置光标位置，即下一次输入文本开始的位置
                    }
                }
            }
        });
    }

    private void getBackBar(String confName) {
        // The fromPage values "1", "2" and "3" choose the back label; any other value keeps the
        // toolbar's existing text.
        if (confName.equals("1"))
            toolBarBack.setText(appointment);
        else if (confName.equals("2"))
            toolBarBack.setText(edit);
        else if (confName.equals("3"))
            toolBarBack.setText(personalRoomSeeting);
    }

    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        return new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus shows the incoming name as the hint again.
                if (hasFocus == false) {
                    ((TextView) v).setHint(hint);
                } else {
                    // The first focus gain sets the text to the incoming name; later focus gains
                    // keep the edits typed before focus was lost.
                    TextView textView = (TextView) v;
                    textView.setHint("");
                    if (!isClick)
                        textView.setText(hint);
                    isClick = true;
                }
            }
        };
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

}
