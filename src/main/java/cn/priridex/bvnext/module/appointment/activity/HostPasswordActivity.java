/*
 * Edits the optional host password of a meeting and hands it back to the caller. The current value
 * comes from the "conf_password" extra. If it equals either localized "optional" label, the field
 * starts empty and the "no password" text becomes the hint; otherwise the field is prefilled. Save
 * returns the trimmed text under the same key with result -1, while back just finishes. The
 * "fromPage" extra picks the back button label.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityHostPasswordBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.module.base.BaseActivity;

public class HostPasswordActivity extends BaseActivity {
    private ActivityHostPasswordBinding binding;
    private PublicToolbarBinding toolbarBinding;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    EditText etPassword;

    private String hostPasswordBefore;
    String hostPasswordHint;
    String passwordNoThing;
    String hostPasswordSize;
    private boolean isClick;
    String optional;
    String en_optional;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHostPasswordBinding.inflate(getLayoutInflater());
        // The toolbar is bound from the included view inside the inflated root, and this must
        // happen before initLogic reads toolbarBinding.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        passwordNoThing = getResources().getString(R.string.appointment_host_password_nothing);
        optional = getResources().getString(R.string.optional);;
        en_optional = getResources().getString(R.string.en_optional);;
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
                String hostPwd;
                Intent it = new Intent();
                // Trimming means " ab " returns "ab", and an entry of only spaces returns an empty
                // string.
                hostPwd = HostPasswordActivity.this.etPassword.getText().toString().trim();
                it.putExtra("conf_password",hostPwd);
                // -1 equals Activity.RESULT_OK.
                setResult(-1,it);
                finish();
            }
        });

        etPassword = binding.editPassword;

        Intent intent = getIntent();
        hostPasswordHint = intent.getStringExtra("conf_password");

        // Example: if the caller passes the text of R.string.optional, the field stays empty and
        // hostPasswordHint becomes the "nothing" string, which the focus listener treats as no
        // value.
        if(hostPasswordHint.equals(optional) || hostPasswordHint.equals(en_optional)){
            hostPasswordHint = passwordNoThing;
        }else{
            etPassword.setText(hostPasswordHint);
        }

        String fromPage = intent.getStringExtra("fromPage");
        getBackBar(fromPage);
        toolBarTitle.setText(R.string.set_password);
        toolBarSave.setText(R.string.setting_change_save);


        etPassword.setLongClickable(false);
        // The listener captures hostPasswordHint as it stands here, after the placeholder swap
        // above.
        etPassword.setOnFocusChangeListener(OnFocusChangListener(hostPasswordHint));

        //输入长度限制
        LocalUtil.setEditTextInhibitInputSpacchat(etPassword, getResources().getString(R.string.meeting_theme_input_restrict_pwd_length));
    }

    /**
     * Returns false and shows message 406 when the trimmed text is empty; for example, "   " has
     * length 0. hostPasswordSize is only loaded in getBackBar, so this needs initLogic to have
     * run.
     */
    private boolean checkPassword() {

        int passwordLen = etPassword.getText().toString().trim().length();

        if(passwordLen!=0){
        }else{
            showInfo(406, hostPasswordSize);
            return false;
        }

        return true;
    }
    String appointment ;
    String edit ;
    String personalRoomSeeting;
    String back;
    /**
     * On losing focus the given hint is restored. On gaining focus it sets isClick and clears the
     * hint, then sets the text to the hint, or to empty when the hint is the placeholder. Each
     * time focus returns, the text is replaced by that captured value.
     */
    @Override
    public View.OnFocusChangeListener OnFocusChangListener(String hint)
    {
        return new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus)
                {
                    ((TextView)v).setHint(hint);
                }else{
                    isClick = true;
                    ((TextView)v).setHint("");
                    if(hint.equals(passwordNoThing)){
                        ((TextView)v).setText("");
                    }else{
                        ((TextView)v).setText(hint);
                    }

                }

            }
        };
    }

    /**
     * Also loads the label strings, including hostPasswordSize. "1" shows the appointment label
     * and "2" the edit label. "3" shows the personal room setting label in Chinese and a plain
     * back label otherwise, and any other value keeps the layout's text.
     */
    private void getBackBar(String fromPage) {

        appointment = this.getResources().getString(R.string.appointment);
        edit = this.getResources().getString(R.string.personal_list_edit);
        personalRoomSeeting = this.getResources().getString(R.string.personal_room_setting);
        back = this.getResources().getString(R.string.back);
        hostPasswordSize = this.getResources().getString(R.string.setting_host_password_size);
        if (fromPage.equals("1")) {
            toolBarBack.setText(appointment);
        }else if(fromPage.equals("2")){
            toolBarBack.setText(edit);
        }else if(fromPage.equals("3")){
            toolBarBack.setText(LocalUtil.isLanguageZH() ? personalRoomSeeting : back);
        }

    }


    @Override
    protected void onPermissionsCheckOk() {

    }
}
