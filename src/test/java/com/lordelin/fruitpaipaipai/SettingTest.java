/*
 * Exercises the settings screen and what it leads to under Robolectric: About, the store rating
 * link, the share popup, and Feedback, whose message is written to the file named by the system
 * property sknetwork.feedback. It also feeds a WeChat share answer to the entry screen and fetches
 * a page from a local HTTP server through Utils.getHtmlByOkGo. Each test starts from a seeded
 * first start and an open settings screen. Helpers open the popup, send feedback and wait for that
 * screen to finish, or poll the main looper until the fetch callback has run.
 */
package com.lordelin.fruitpaipaipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lordelin.fruitpaipaipai.Phone.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lordelin.fruitpaipaipai.utils.Utils;
import com.lordelin.fruitpaipaipai.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Settings, About, Feedback with the feedback server stand-in, the WeChat callback and the page
 * fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private Application app;
    private Activity setting;

    @Before
    public void setUp() throws Exception {
        // runSplash seeds the user table, whose name ends up in each feedback line.
        app = Phone.setUp();
        Phone.runSplash();
        setting = Phone.open(new Intent(app, SettingActivity.class));
    }

    @After
    public void tearDown() {
        // Clears the property so later tests see no feedback server.
        System.clearProperty("sknetwork.feedback");
    }

    @Test
    public void settingsOpenAboutRatingAndFeedback() throws Exception {
        // The settings and About screens show the same version name, and the settings screen has
        // no action bar.
        assertEquals("V1.0.8", text(setting, R.id.tv_versionName_setting));
        assertNull(setting.getActionBar());
        setting.findViewById(R.id.rl_setting_aboutUs).performClick();
        Activity about = Phone.open(shadowOf(setting).getNextStartedActivity());
        assertEquals("V1.0.8", text(about, R.id.tv_about_versionName));
        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());

        setting.findViewById(R.id.rl_setting_giveScore).performClick();
        Intent rating = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        // Rating opens the store page for the app's package as a view intent, not a screen of this
        // app.
        assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=com.lordelin.fruitpaipaipai", rating.getDataString());

        setting.findViewById(R.id.rl_setting_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.iv_setting_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void sharePopupWithoutTheAppsSaysSoAndHidesTheDarkLayerWhenClosed() {
        View popup = openSharePopup();
        popup.findViewById(R.id.iv_type_qq).performClick();
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.iv_type_qzone).performClick();
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.iv_type_wechat).performClick();
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.iv_type_wechat_friend).performClick();
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());

        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        // The dark layer behind the popup stays visible through the share clicks; only the popup's
        // dismiss hides it.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.view_black_setting).getVisibility());
        window.dismiss();
        assertEquals(View.GONE, setting.findViewById(R.id.view_black_setting).getVisibility());
    }

    @Test
    public void sharePopupHandsTheRemadeShareImageToQQ() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Only QQ is registered, with no signature, and that is enough for both QQ buttons to
        // start it.
        shadowOf(app.getPackageManager()).installPackage(qq);
        // Deleting the file and then its folder succeeds only if the folder held nothing else; if
        // the file is missing, the && skips the folder and the assertion fails.
        File shareImage = new File(Environment.getExternalStorageDirectory(), "FruitPaiPaiPai/shareToFriend.jpg");
        // The phone's storage was cleared since the first start
        assertTrue(shareImage.delete() && shareImage.getParentFile().delete());

        View popup = openSharePopup();
        popup.findViewById(R.id.iv_type_qq).performClick();
        // The QQ click writes the share image again before handing its path to QQ.
        assertTrue(shareImage.exists());
        Intent toQQ = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertEquals(shareImage.getAbsolutePath(), toQQ.getStringExtra("imageLocalUrl"));
        // The flags are the same as on the rank page: 2 for a QQ share, 1 for QZone.
        assertEquals(2, toQQ.getIntExtra("cflag", 0));
        popup.findViewById(R.id.iv_type_qzone).performClick();
        assertEquals(1, shadowOf(setting).getNextStartedActivityForResult().intent.getIntExtra("cflag", 0));
    }

    @Test
    public void feedbackReachesTheServerAndShowsItsAnswer() throws Exception {
        File server = File.createTempFile("feedback", ".txt");
        System.setProperty("sknetwork.feedback", server.getPath());
        // Each message becomes one tab-separated line in this file (message, user name, device
        // model, Android release, newline), and the screen toasts the server's answer "OK".
        assertEquals("OK", sendFeedback("想要更多水果"));
        assertEquals("想要更多水果\t我的名字\t" + Build.MODEL + "\t" + Build.VERSION.RELEASE + "\n",
                new String(Files.readAllBytes(server.toPath()), StandardCharsets.UTF_8));

        System.clearProperty("sknetwork.feedback");
        // With the property gone, the toast shows the error text instead.
        assertEquals("[no feedback server]", sendFeedback("再来一次"));
    }

    @Test
    public void weChatResponsesToastAndClose() throws Exception {
        assertEquals("分享成功", weChatAnswers(BaseResp.ErrCode.ERR_OK));
        // Cancel and auth denial both give the cancel text, and every answer also finishes the
        // entry screen.
        assertEquals("取消分享", weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消分享", weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("分享失败", weChatAnswers(BaseResp.ErrCode.ERR_SENT_FAILED));
    }

    @Test
    public void getHtmlByOkGoHandsOnThePageOrTheError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into the URL. The handler
        // answers every path with the same UTF-8 page and its exact byte length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>水果</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            assertEquals("<html>水果</html>", fetch(url));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped, the connection is refused and the callback gets the error
        // text, which begins with the exception's class name.
        assertTrue(fetch(url).startsWith("java.net.ConnectException"));
    }

    private View openSharePopup() {
        setting.findViewById(R.id.rl_setting_toFriend).performClick();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private String sendFeedback(String message) throws Exception {
        // Opens a fresh feedback screen, sends the message, and returns the toast shown once the
        // screen finishes.
        Activity feedback = Phone.open(new Intent(app, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.et_feedback_message)).setText(message);
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        Phone.waitUntilFinishing(feedback);
        return ShadowToast.getTextOfLatestToast();
    }

    /** WeChat's answer to a share, as WeChat sends it to the app's entry screen. */
    private String weChatAnswers(int errCode) throws Exception {
        // Packs the response with the SDK's own toBundle, then adds the message extras the entry
        // screen receives from WeChat: token key, content, SDK version, sending package, checksum
        // and command type.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        Activity entry = Phone.open(intent);
        assertTrue(entry.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits up to 200 × 50 ms (about 10 s), sleeping before each idle so okhttp's background
     * thread can post its result to the main looper. Returns null if neither callback ran.
     */
    private static String fetch(String url) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        Utils.getHtmlByOkGo(url, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
