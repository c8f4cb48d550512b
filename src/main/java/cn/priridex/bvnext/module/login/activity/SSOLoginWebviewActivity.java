/*
 * Opens the customer single sign-on page in a WebView and hands the sign-on callback to
 * LoginJoinActivity. The page URL is built from the cached base URL, the "domain" extra, a
 * timestamp, and a token from MD5Tool over the domain and timestamp. Navigations reported to the
 * WebViewClient are checked for the callback marker. A match becomes the data of this activity's
 * intent, which is redirected to LoginJoinActivity before this activity finishes. onDestroy clears
 * form data, cache, history, cookies, two webview databases and the app cache directory.
 */
package cn.priridex.bvnext.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;

import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;

import java.io.File;

/**
 * @overview
 * 客户单点登录
 */
public class SSOLoginWebviewActivity extends Activity {

    TextView toolbar_title , toolbar_save ,toolbar_reset ,toolbar_back;
    String url = "";
    /**
     * WebView from the layout. onDestroy sets it to null, so nothing may use it after that.
     */
    WebView TX_X5_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setVisibility(View.GONE);
        toolbar_save = (TextView) findViewById(R.id.toolbar_save);
        toolbar_save.setVisibility(View.GONE);
        toolbar_reset = (TextView) findViewById(R.id.toolbar_reset);
        toolbar_reset.setVisibility(View.GONE);
        toolbar_back = (TextView) findViewById(R.id.toolbar_back);
        toolbar_back.setText(getResources().getString(R.string.back));
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TX_X5_webview = (WebView) findViewById(R.id.webView);
        TX_X5_webview.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = TX_X5_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //清除表单
        TX_X5_webview.clearFormData();
        String domain = getIntent().getStringExtra("domain");
        String timeStamp = DateUtil.getTimeStamp();
        // Token input is the domain, "|" and the timestamp joined, e.g. domain "abc" with
        // timestamp T hashes "abc|T". A missing extra makes the concatenation use the text "null".
        String md5 = MD5Tool.getMD5(domain+"|"+timeStamp);

        TX_X5_webview.clearCache(true);
        TX_X5_webview.clearHistory();
        // The same domain and timeStamp values go into both the query and the hash input.
        url = UserCache.getInstance().getBaseUrl() + "/ssoapi/v1/authconfig?domain=" + domain + "&timeStamp=" + timeStamp + "&token=" + md5;

        // Clears web storage for every origin before loading, so the page starts without stored
        // data from an earlier visit.
        WebStorage.getInstance().deleteAllData();
        //清除表单
        TX_X5_webview.clearFormData();

        WebSettings settings = TX_X5_webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setDomStorageEnabled(true);//启用DOM缓存
        settings.setDatabaseEnabled(false);//不需要加载数据库
        TX_X5_webview.clearCache(true);
        TX_X5_webview.clearHistory();

        TX_X5_webview.loadUrl(url);
        TX_X5_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The requested URL is loaded here first; the check below then decides whether to
                // leave this activity.
                TX_X5_webview.loadUrl(request.getUrl().toString());
                // A URL containing the marker is the sign-on result. It is parsed into a Uri and
                // becomes the intent's data.
                if (request.getUrl().toString().contains("bizconfvc:")) {

                    Uri uri = Uri.parse(request.getUrl().toString());

                    // 把回调链接交给 LoginJoinActivity 处理
                    Intent intent = getIntent();
                    // Reuses this activity's launch intent, so its extras, such as "domain",
                    // travel to LoginJoinActivity along with the callback data.
                    intent.setData(uri);
                    intent.setClass(SSOLoginWebviewActivity.this, LoginJoinActivity.class);
                    setIntent(intent);
                    startActivity(intent);

                    // Finishing leads to onDestroy, which clears cookies and web data after the
                    // callback has been handed on.
                    SSOLoginWebviewActivity.this.finish();
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    protected void onDestroy() {
        TX_X5_webview.clearFormData();
        TX_X5_webview.clearCache(true);
        TX_X5_webview.clearHistory();
        TX_X5_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        Context context = getApplicationContext();
        // deleteDatabase returns false and changes nothing when no database with that name exists.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        clearCache();

        try {
            TX_X5_webview.removeAllViews();

            TX_X5_webview = null;

        } catch (Exception e) {

            e.printStackTrace();

        }


        CookieManager cookieManager = CookieManager.getInstance();
        //close session cookie
        cookieManager.removeSessionCookie();
        //close all cookie
        cookieManager.removeAllCookie();

        super.onDestroy();
    }

    /**
     * Removes everything under the app cache directory, including the directory itself.
     */
    private void clearCache() {

        File file = this.getCacheDir();

        deleteFile(file.getAbsoluteFile());

    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. Results of delete are not checked.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    deleteFile(f);
                }
            }
            file.delete();
        }

    }

}
