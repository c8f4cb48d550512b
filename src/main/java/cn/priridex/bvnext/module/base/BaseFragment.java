/*
 * Fragment counterpart of BaseActivity with the same error and info codes and logout. Each
 * fragment owns its own loading dialog, which is rebuilt on every show and closed on pause.
 * Subclasses must call initCommonLogic before requestMultiplePermissions, because it loads the
 * network message and creates the permission launcher, whose result decides between
 * onPermissionsCheckOk and a no-permission toast.
 */
package cn.priridex.bvnext.module.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.view.dialog.CustomToast;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.DialogView;
import cn.priridex.bvnext.module.view.dialog.MyProgressDialog;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements BaseView, DialogView {

    protected static final String TAG = BaseFragment.class.getName();
    String networkError;
    /**
     * Held per fragment, unlike the static dialog shared by BaseActivity.
     */
    private MyProgressDialog mProgressDialog;

    public ActivityResultLauncher<String[]> requestPermissionsLauncher;



    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Creates the launcher that requestMultiplePermissions uses; until this runs, that field is
     * null.
     */
    protected void initCommonLogic(View view) {
        initTopbar();
        networkError = getResources().getString(R.string.networkError);

        // 权限回调处理
        requestPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        String permission = entry.getKey();
                        String message = entry.getValue() ? " granted" : " denied";
                        Log.d("Permission", permission + message);
                    }

                    // A request with CAMERA succeeds on the CAMERA grant; any other request
                    // succeeds only when all it asked for were granted. Otherwise the
                    // no-permission toast appears.
                    if (permissions.containsKey(Manifest.permission.CAMERA)
                            ? Boolean.TRUE.equals(permissions.get(Manifest.permission.CAMERA))
                            : !permissions.isEmpty() && !permissions.containsValue(false)) {
                        // For example, {CAMERA: true, RECORD_AUDIO: false} reaches here, while
                        // {RECORD_AUDIO: true, STORAGE: false} shows the toast.
                        onPermissionsCheckOk();
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.app_no_permissions));
                    }
                }
        );

    }

    /**
     * Returns the runtime subclass name, unlike TAG, which is the base class name.
     */
    public String getStaticTag() {
        return getClass().getName();
    }

    public boolean checkPermission(String func) {
        return ActivityCompat.checkSelfPermission(getActivity(), func)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isProgressShowing() {
        if (mProgressDialog != null)
            return mProgressDialog.isShowing();
        else
            return false;
    }

    /**
     * Any earlier dialog is closed and discarded, so at most one stays referenced. If the activity
     * is missing or finishing, the new dialog is built but not shown.
     */
    public void showLoadingDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        mProgressDialog = new MyProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (isProgressShowing()) {
            mProgressDialog.dismiss();
        }

    }


    /**
     * No list of permissions is stored; the result callback judges only the map it receives.
     */
    public void requestMultiplePermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            requestPermissionsLauncher.launch(permissions); // 启动权限请求
        }
    }

    @Override
    public void showError(int type, String error, Exception e) {
        // Returns before networkError or the activity is used, so a detached fragment shows
        // nothing.
        if (getActivity() == null) {
            // 尚未附加到activity
            return;
        }

        // Same codes as BaseActivity: 401 shows a dialog, 403 and 405 are silent, and others show
        // a toast.
        switch (type) {
            case 401:
                DialogUtil.showInfoDialog(getActivity(), networkError);
                break;
            case 403:
                break;
            case 402:
                CustomToast.show(error, Toast.LENGTH_SHORT);
                break;
            case 405:

                break;

            default:
                CustomToast.show(error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showInfo(int type, String info) {
        switch (type) {
            case 400:
                CustomToast.show(info, Toast.LENGTH_SHORT);
                break;
            case 407:
                DialogUtil.showInfoDialog(getActivity(), info);
                break;
            default:
                CustomToast.show(info, Toast.LENGTH_SHORT);
        }
    }

    public View.OnFocusChangeListener OnFocusChangListener(final String s) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (!b) {
                    // 失去焦点
                    ((TextView) view).setHint(s);
                } else {
                    ((TextView) view).setHint("");
                }


            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes this fragment's own dialog whenever the fragment pauses.
        dismissLoadingDialog();
    }

    public abstract void renderFragment();


    public void clickDialogYes() {

    }

    public void dismissError() {

    }

    @Override
    public void initTopbar() {

    }

    /**
     * Clears the cached user data, opens the login screen and finishes the host activity.
     */
    public void loginOut() {

        UserCache.getInstance().cleanData();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    abstract protected void onPermissionsCheckOk();
}
