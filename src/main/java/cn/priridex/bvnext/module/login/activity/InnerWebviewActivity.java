/*
 * Shows one of two fixed web pages, chosen by the enterType intent extra, in a WebView with
 * JavaScript and DOM storage on, plus a back button that finishes the activity. Before loading, it
 * clears the WebView's cache, history, form data and all WebStorage. On destroy it clears them
 * again, together with WebView databases, the app cache directory and every cookie, so nothing
 * from a visit survives.
 */
package cn.priridex.bvnext.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;

import java.io.File;

public class InnerWebviewActivity extends Activity {
    TextView toolbar_title;
    TextView toolbar_save;
    TextView toolbar_back;
    TextView toolbar_reset;
    WebView TX_X5_webview;
    String url = "";
    private String mType;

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
        // Colour value 0 is fully transparent, so the layout behind the WebView shows through.
        TX_X5_webview.setBackgroundColor(0);
        TX_X5_webview.getSettings().setJavaScriptEnabled(true);
        TX_X5_webview.clearFormData();
        mType = getIntent().getStringExtra("enterType");
        // Only the value 2 selects the first page; every other value loads the second.
        if (mType.equalsIgnoreCase("2")){
            url = "https://docs.example/privacy.html";
        }else{
            url = "https://docs.example/sla.html";
        }
        //加载步骤
        TX_X5_webview.clearCache(true);
        TX_X5_webview.clearHistory();
        WebStorage wx = WebStorage.getInstance();
        //清除所有存储的WebStorage数据，这些数据包括 localStorage 、sessionStorage 以及Web SQL Database 、 application cache database。
        wx.deleteAllData();
        TX_X5_webview.clearFormData();
        WebSettings webSettings = TX_X5_webview.getSettings();
        // LOAD_NO_CACHE fetches the page from the network rather than from cache, and databases
        // stay off while DOM storage stays on for the page's scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);
        TX_X5_webview.clearCache(true);
        TX_X5_webview.clearHistory();
        TX_X5_webview.loadUrl(url);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy while the WebView reference is still valid; the
        // reference is set to null afterwards.
        TX_X5_webview.clearFormData();
        TX_X5_webview.clearCache(true);  //清空缓存
        TX_X5_webview.clearHistory();  //清空浏览记录
        WebSettings webSettings = TX_X5_webview.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Context ctx = getApplicationContext();
        ctx.deleteDatabase("webview.db");
        ctx.deleteDatabase("webviewCache.db");
        // Removes the app's whole cache directory, not only the WebView's files.
        clearCache();
        try {
            TX_X5_webview.removeAllViews();
            TX_X5_webview = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        CookieManager cm = CookieManager.getInstance();
        //删除所有的cookie
        cm.removeSessionCookie();
        cm.removeAllCookie();

        super.onDestroy();
    }

    private void clearCache() {
        File file = getCacheDir().getAbsoluteFile();
        deleteFile(file);
    }

    /**
     * 利用递归删除目录以及目录下的文件
     */
    public void deleteFile(File file) {
        // Deletes depth-first: children are removed before the directory itself, because a
        // non-empty directory cannot be deleted, and a path that does not exist is left alone.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }
}
