/*
 * When the system reports a default proxy host, checkProxy shows a dialog asking for proxy
 * credentials. Confirming rebuilds the shared OkHttp client so that it routes through that proxy
 * and answers its authentication challenges. Control runs from checkProxy to alertDialogBuilder
 * and then, on confirm, to initOKHttp; cancel keeps the current client.
 */
package cn.priridex.bvnext.common.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.priridex.bizconfvc.R;

import com.prj.sdk.app.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * @Description 代理工具类
 */


public class ProxyUtil {
    public static void initOKHttp(final String username, final String password) {
        // OkHttp calls this when the proxy asks for authentication, and it retries the same
        // request with a Basic Proxy-Authorization header built from the captured name and
        // password.
        Authenticator proxyAuthenticator = new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic(username, password);
                return response.request().newBuilder()
                        .header("Proxy-Authorization", credential)
                        .build();
            }
        };
        // Timeouts are 100 seconds, twice those in OKHttpUtil, and the proxy host and port are
        // read once here, so a later system proxy change takes effect only after another call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort())))// 设置代理服务器
                .proxyAuthenticator(proxyAuthenticator)
                .build();
        OkHttpUtils.resetClient(okHttpClient);
    }

    public static void alertDialogBuilder(Context context) {
        final Dialog dialog;
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_agent);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // TYPE_SYSTEM_ALERT makes the dialog an overlay window, which Android allows only with the
        // overlay permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        final EditText proxyName = (EditText) dialog.getWindow().findViewById(R.id.edit_proxy_name);
        final EditText proxyPassword = (EditText) dialog.getWindow().findViewById(R.id.edit_proxy_password);
        Button confirm = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button cancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, and empty strings are still passed on to initOKHttp.
                initOKHttp(proxyName.getText().toString().trim(), proxyPassword.getText().toString().trim());
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public static void checkProxy() {
        String desc = android.net.Proxy.getDefaultHost();
        // Only a non-null default host opens the dialog, which is built on
        // AppContext.mMainContext, so that context must exist by then.
        if (desc != null) {
            Log.e("检测到代理", desc);
            alertDialogBuilder(AppContext.mMainContext);
        }
    }
}
