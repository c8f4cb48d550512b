/*
 * Collects a problem description, a chosen log file name and a contact from the user. It zips two
 * log files that share that name and hands the archive and the form text to UploadLogPresenter,
 * which reports back through uploadLogisSuccessed. onCreate binds the main layout and the three
 * included panels before initLogic, because initView copies views out of those bindings. The
 * screen shows one of four panels at a time (the form, loading, success or fail), switched only by
 * visibility. selectId is written by the file-picker dialog and read later by fileZipAndUpload.
 */
package cn.priridex.bvnext.module.login.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityUploadlogBinding;
import cn.priridex.bizconfvc.databinding.ActivityUploadlogFailBinding;
import cn.priridex.bizconfvc.databinding.ActivityUploadlogLoadingBinding;
import cn.priridex.bizconfvc.databinding.ActivityUploadlogSuccessBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.FileZipper;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.presenter.UploadLogPresenter;
import cn.priridex.bvnext.module.login.presenter.UploadLogView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadLogActivity extends BaseActivity implements UploadLogView {

    /**
     * Created during field initialisation with this activity as its view, so the upload result
     * arrives through uploadLogisSuccessed.
     */
    UploadLogPresenter presenter=new UploadLogPresenter(this);
    EditText logContent, logContact;
    TextView logTime;
    ProgressBar progressBar;
    LinearLayout viewLoading, viewSuccess, viewFail, viewMain;
    TextView toolbar_back, toolbar_title, toolbar_save;
    private ActivityUploadlogBinding binding;
    private PublicToolbarBinding toolbarBinding;
    private ActivityUploadlogSuccessBinding uploadlogSuccessBinding;
    private ActivityUploadlogFailBinding uploadlogFailBinding;
    private ActivityUploadlogLoadingBinding activityUploadlogLoadingBinding;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other request code are ignored there.
     */
    private int code = 9900;
    /**
     * Index into the list from Logutil.getAppLogFiles, set when a file is picked and 0 until then.
     * fileZipAndUpload fetches the list again and indexes it with this value, so it relies on the
     * list keeping the same order between the two calls.
     */
    private int selectId;

    @Override
    protected void onPermissionsCheckOk() {
        fileZipAndUpload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityUploadlogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar and the three state panels are included layouts, so each binding is attached
        // to the view found by its root id rather than inflated.
        toolbarBinding=PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        uploadlogSuccessBinding=ActivityUploadlogSuccessBinding.bind(binding.getRoot().findViewById(R.id.viewSuccess));
        uploadlogFailBinding=ActivityUploadlogFailBinding.bind(binding.getRoot().findViewById(R.id.viewFail));
        activityUploadlogLoadingBinding=ActivityUploadlogLoadingBinding.bind(binding.getRoot().findViewById(R.id.viewLoading));

       // Must follow the binding setup above, because initView reads every binding assigned there.
       initLogic();
    }

    public void checkPermissions() {

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        initView();
        mOnClick();

    }


    /**
     * Copies the bound views into fields and wires all listeners; the buttons on the success and
     * fail panels only return to the form.
     */
    private void initView() {
        toolbar_back=toolbarBinding.toolbarBack;
        toolbar_title=toolbarBinding.toolbarTitle;
        toolbar_save=toolbarBinding.toolbarSave;
        logContent = binding.logContent;
        logContact = binding.logContact;
        viewMain = binding.viewMain;
        viewLoading = activityUploadlogLoadingBinding.getRoot();
        viewSuccess = uploadlogSuccessBinding.getRoot();
        viewFail = uploadlogFailBinding.getRoot();
        progressBar = activityUploadlogLoadingBinding.progressBar;
        logTime = binding.logTime;
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back control keeps its click handler but shows no text, and the save action is
        // hidden.
        toolbar_back.setText("");
        toolbar_title.setText(getResources().getString(R.string.upload_log));
        toolbar_save.setVisibility(View.GONE);

        binding.logUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs must be non-empty, otherwise only a toast is shown and the form
                // stays; logTime gets its text from the file-picker dialog below.
                if (TextUtils.isEmpty(logContent.getText().toString()) || TextUtils.isEmpty(logTime.getText().toString()) || TextUtils.isEmpty(logContact.getText().toString())) {
                    ToastUtil.showLong(getResources().getString(R.string.upload_log_please_input));
                } else {
                    viewMain.setVisibility(View.GONE);
                    viewLoading.setVisibility(View.VISIBLE);
                    // Progress starts at 20 here and is set to 100 only when the presenter reports
                    // success.
                    progressBar.setProgress(20);
                    // Both storage permissions are needed. Otherwise a request is made with code, and
                    // onRequestPermissionsResult continues with zipping or goes back to the form.
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        fileZipAndUpload();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
                    }

                }
            }
        });

        binding.logTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so the dialog lists the log files present at that moment;
                // the item listener below captures this same list.
                List<String> appLogFiles = Logutil.getAppLogFiles(UploadLogActivity.this);

                // 创建一个对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadLogActivity.this);
                builder.setTitle("请选择日志文件");

                // 将文件名列表转换为数组
                String[] fileNamesArray = appLogFiles.toArray(new String[appLogFiles.size()]);

                // 设置列表项和点击监听器
                builder.setItems(fileNamesArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户选择了列表中的某个项
                        logTime.setText(appLogFiles.get(which));
                        // which is the position in both appLogFiles and fileNamesArray, since they
                        // share one order; fileZipAndUpload looks the name up again by this index.
                        selectId = which;
                    }
                });

                // 显示对话框
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        uploadlogSuccessBinding.sureSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from the success panel to the form, hiding every other panel so only the
                // form stays visible.
                viewMain.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
                viewSuccess.setVisibility(View.GONE);
                viewFail.setVisibility(View.GONE);
            }
        });

        uploadlogFailBinding.sureFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMain.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
                viewSuccess.setVisibility(View.GONE);
                viewFail.setVisibility(View.GONE);
            }
        });
    }

    private void mOnClick() {

    }

    /**
     * Builds two paths with the same selected name, one under the external files dir prologs and
     * one under SDKLOG, and zips both into one archive for the presenter. For example, with a list
     * of a.log and b.log and selectId 1, both b.log files are zipped.
     */
    private void fileZipAndUpload(){
        File logFile1 = new File(getExternalFilesDir("prologs").getAbsolutePath()+File.separator+ Logutil.getAppLogFiles(UploadLogActivity.this).get(selectId));
        File file2 = new File(getExternalFilesDir("SDKLOG").getAbsolutePath()+File.separator+Logutil.getAppLogFiles(UploadLogActivity.this).get(selectId));

        List<File> filesToZip = new ArrayList<>();
        filesToZip.add(logFile1);
        filesToZip.add(file2);

        // The name is fixed in the app's external files root, so every upload writes its archive
        // to the same path.
        String outputZipPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/compressed_files.zip";

        try {
            FileZipper.zipFiles(filesToZip, outputZipPath);
            File file = new File(outputZipPath);
            presenter.uploadUserLog(logContent.getText().toString(), logTime.getText().toString(), logContact.getText().toString(), file);
        } catch (IOException e) {
            Logutil.logi(TAG, "文件压缩失败"+e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == code) {
            // Only the first result, for READ_EXTERNAL_STORAGE, is checked; an empty result array
            // counts as a refusal and returns to the form with a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fileZipAndUpload();
            } else {
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
                viewLoading.setVisibility(View.GONE);
                viewMain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void uploadLogisSuccessed(boolean isSuccessed) {
        if (isSuccessed) {
            // new Handler() uses the looper of the calling thread, so this callback must run on a
            // thread that has one, such as the main thread, for the delayed update to run.
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                    viewLoading.setVisibility(View.GONE);
                    viewSuccess.setVisibility(View.VISIBLE);
                }
            }, 1000);

        } else {
            viewLoading.setVisibility(View.GONE);
            viewFail.setVisibility(View.VISIBLE);
        }
    }
}
