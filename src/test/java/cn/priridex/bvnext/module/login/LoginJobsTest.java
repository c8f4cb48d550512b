/*
 * Drives the login-side screens under Robolectric against the meeting server of the shared test
 * base: account, AD and SSO sign-in, the lock after repeated failures, the password screens' back
 * buttons and the SMS password reset. Each test fills and clicks a screen's views, then polls
 * until a dialog text, a user cache value or a started activity shows the outcome. The intent that
 * waitForStarted returns is passed to start, so each next screen runs with the data it was really
 * sent. Results are read from the user cache singleton, which one test also clears between
 * attempts.
 */
package cn.priridex.bvnext.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.login.activity.LoginHomeActivity;
import cn.priridex.bvnext.module.login.activity.LoginJoinActivity;
import cn.priridex.bvnext.module.login.activity.ResetPasswordActivity;
import cn.priridex.bvnext.module.login.activity.RetrievePasswordActivity;
import cn.priridex.bvnext.module.login.activity.RetrievePasswordVerificationCodeActivity;
import cn.priridex.bvnext.module.login.activity.SSOLoginWebviewActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in jobs of the landing and login screens, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppScreensTestSupport {

    @Test
    public void accountLoginReachesHomeAndAWrongPasswordShowsTheFailure() {
        LoginActivity login = openLogin();

        // The wrong password must end in the error dialog and start nothing, so the later success
        // shows the same screen recovers after a failure.
        typeAndLogin(login, "alice", "not-her-password");
        waitFor("the failure message", () -> lastDialogText().contains(login.getString(R.string.response_login_error)));
        // This is read only once the failure dialog shows, when the failed attempt has answered;
        // null means that answer launched no screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        typeAndLogin(login, "alice", "Alice#2024");
        waitForStarted(login, HomeActivity.class);
        // The cache holds the login name as typed and the nickname the server returned for that
        // account.
        assertEquals("alice", UserCache.getInstance().getLoginName());
        assertEquals("Alice Wong", UserCache.getInstance().getNickName());
    }

    @Test
    public void fiveWrongPasswordsLockTheAccount() {
        LoginActivity login = openLogin();
        // Five failed attempts in a row; each round waits for a failure text in the cache, then
        // clears it.
        for (int i = 1; i <= 5; i++) {
            typeAndLogin(login, "frank", "wrong-" + i);
            waitFor("answer " + i, () -> UserCache.getInstance().getLoginFalied().length() > 0);
            // Without this reset the next round's wait would pass at once on the previous answer.
            UserCache.getInstance().setLoginFalied("");
        }
        // After the fifth failure the last dialog must carry the lock message.
        waitFor("the lock message", () -> lastDialogText().contains(login.getString(R.string.login_falied_three_times)));

        // Once locked, even the correct password is refused: a failure is recorded and no screen
        // starts.
        typeAndLogin(login, "frank", "Frank#2024");
        waitFor("the refusal of the right password", () -> UserCache.getInstance().getLoginFalied().length() > 0);
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void adLoginShowsTheMailSuffixesAndLogsIn() {
        LoginActivity login = openLogin();
        // AD login first asks for a site sign in a dialog; the value typed there picks the site on
        // the server.
        login.findViewById(R.id.tvAdlogin).performClick();
        Dialog siteDialog = ShadowDialog.getLatestDialog();
        ((EditText) siteDialog.findViewById(R.id.et_siteSign)).setText("local");
        siteDialog.findViewById(R.id.btnSave).performClick();

        TextView suffix = login.findViewById(R.id.tv_adsiteName);
        // The suffix arrives from the server for that site, so the label is polled until it shows.
        waitFor("the site's mail suffix", () -> "@corp.test".contentEquals(suffix.getText()));
        login.findViewById(R.id.framelayout_adsiteName).performClick();
        // Tapping the suffix frame opens a bottom sheet listing the site's suffixes; this site
        // offers exactly one.
        waitFor("the suffix list", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        assertEquals(1, list.getAdapter().getItemCount());

        typeAndLogin(login, "erin", "Erin#2024a");
        waitForStarted(login, HomeActivity.class);
        assertEquals("erin@corp.test", UserCache.getInstance().getLoginName());
        assertEquals("erin", UserCache.getInstance().getMeLoginName());
    }

    @Test
    public void ssoLoginHandsItsCallbackLinkOn() throws Exception {
        LoginHomeActivity landing = start(LoginHomeActivity.class, null);
        // The SSO entry also asks for a site sign before the web screen opens.
        landing.findViewById(R.id.relay_enter_sso).performClick();
        Dialog siteDialog = ShadowDialog.getLatestDialog();
        ((EditText) siteDialog.findViewById(R.id.et_siteSign)).setText("local");
        siteDialog.findViewById(R.id.btnSave).performClick();
        // The intent the landing screen sent is used to run the web screen.
        SSOLoginWebviewActivity web = start(SSOLoginWebviewActivity.class, waitForStarted(landing, SSOLoginWebviewActivity.class));
        WebView view = web.findViewById(R.id.webView);

        // The page the screen loads, with the domain the app builds, serves the sign-on form.
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String page;
        // The shadowed web view only records the URL it was told to load, so the test fetches that
        // URL itself; redirects are off so each answer is seen as the server sent it.
        try (Response answer = http.newCall(new Request.Builder().url(shadowOf(view).getLastLoadedUrl()).build()).execute()) {
            page = answer.body().string();
            assertEquals(page, 200, answer.code());
        }
        // The sign-on form carries a hidden domain field whose value must be posted back; the
        // pattern takes the first such field's value.
        java.util.regex.Matcher site = java.util.regex.Pattern.compile("name=\"domain\" value=\"([^\"]*)\"").matcher(page);
        // The page is the failure message, so a missing field shows what was served.
        assertTrue(page, site.find());

        // The form, as a user fills it in; the service answers with the callback link.
        String callback;
        // Posts the filled form as a browser would; the server replies with a redirect whose
        // Location header is the callback link, read without following it.
        try (Response answer = http.newCall(new Request.Builder()
                .url(server.getBaseUrl() + "/ssoapi/v1/login")
                .post(new FormBody.Builder().add("domain", site.group(1)).add("loginName", "bob").add("password", "Bob#2024x").build())
                .build()).execute()) {
            callback = answer.header("Location");
        }
        // The link must use the app's own scheme, the one the web screen's client is expected to
        // take over.
        assertTrue(callback, callback.startsWith("bizconfvc:"));
        // WebResourceRequest is an interface, so an anonymous instance presents the callback as a
        // main-frame redirect without a user gesture.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(callback); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // True means the client handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request));

        Intent handedOn = waitForStarted(web, LoginJoinActivity.class);
        // The join screen receives the callback link unchanged as its intent data.
        assertEquals(callback, String.valueOf(handedOn.getData()));
        // Running the join screen with that intent must finish the sign-in and reach home as the
        // SSO user.
        LoginJoinActivity join = start(LoginJoinActivity.class, handedOn);
        waitForStarted(join, HomeActivity.class);
        assertEquals("bob", UserCache.getInstance().getLoginName());
    }

    @Test
    public void thePasswordScreensToolbarsGoBack() {
        // Each screen is started without an intent; its back button must finish it.
        RetrievePasswordActivity phone = start(RetrievePasswordActivity.class, null);
        phone.findViewById(R.id.toolbar_back).performClick();
        assertTrue(phone.isFinishing());
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, null);
        reset.findViewById(R.id.toolbar_back).performClick();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void resetPasswordBySms() {
        LoginActivity login = openLogin();
        TextView forgot = login.findViewById(R.id.btn_forget_password);
        // The forgot-password label must show the expected text before it is tapped.
        assertEquals(login.getString(R.string.hint_login_forgive), forgot.getText().toString());
        forgot.performClick();
        // The tap opens a sheet of reset options; the phone option is found by its visible text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        clickText(sheet, login.getString(R.string.reset_password_mobile));

        RetrievePasswordActivity phone = start(RetrievePasswordActivity.class, waitForStarted(login, RetrievePasswordActivity.class));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000006");
        // Next is pressed only once the country code spinner has an adapter.
        waitFor("the country codes", () -> ((android.widget.Spinner) phone.findViewById(R.id.spinner_number)).getAdapter() != null);
        phone.findViewById(R.id.btn_next).performClick();

        RetrievePasswordVerificationCodeActivity code = start(RetrievePasswordVerificationCodeActivity.class,
                waitForStarted(phone, RetrievePasswordVerificationCodeActivity.class));
        // The server keeps the last code it sent for each number, so the test reads it there.
        waitFor("the SMS", () -> server.lastSmsCode("13800000006") != null);
        ((EditText) code.findViewById(R.id.et_verificationcode)).setText(server.lastSmsCode("13800000006"));
        settle();
        code.findViewById(R.id.btn_next).performClick();

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, waitForStarted(code, ResetPasswordActivity.class));
        ((EditText) reset.findViewById(R.id.et_newpassword)).setText("Frank#2025new");
        ((EditText) reset.findViewById(R.id.et_newpassword_sure)).setText("Frank#2025new");
        // Finishing the reset leads back to the login screen, where the new password must work.
        reset.findViewById(R.id.btn_accomplish).performClick();
        LoginActivity again = start(LoginActivity.class, waitForStarted(reset, LoginActivity.class));

        // Signing in with the new password shows the server stored it.
        typeAndLogin(again, "frank", "Frank#2025new");
        waitForStarted(again, HomeActivity.class);
    }
}
