/*
 * Drives the rank page under Robolectric, starting each test from a seeded first start and a main
 * screen opened as a later entry. The rank reaches the app from the system property
 * sknetwork.rank. clickRank presses the main screen's rank button and polls the main looper until
 * the app starts the next screen, while rankPage builds that screen's intent directly with any
 * rank text. Tests then check the stored rank, the counted-up number, the exit paths and the share
 * buttons, with the share apps either absent or registered through install.
 */
package com.lordelin.fruitpaipaipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lordelin.fruitpaipaipai.Phone.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.lordelin.fruitpaipaipai.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The rank page, from the main screen's rank button, with the rank server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // runSplash seeds the user and fruit tables and the share pictures that the rank page
        // reads. isFirstInto false keeps the main screen from starting the post tips page, so the
        // next started activity that clickRank sees is the rank page.
        app = Phone.setUp();
        Phone.runSplash();
        main = Phone.open(new Intent(app, MainActivity.class).putExtra("isFirstInto", false));
    }

    @After
    public void tearDown() {
        // Without this, a later test would still find a rank answer instead of getting "[no rank
        // server]".
        System.clearProperty("sknetwork.rank");
    }

    @Test
    public void rankButtonAsksTheServerAndTheRankPageCountsUpToIt() throws Exception {
        System.setProperty("sknetwork.rank", "35%");
        Intent toRank = clickRank();
        assertEquals(RankListActivity.class.getName(), toRank.getComponent().getClassName());
        assertEquals("35%", toRank.getStringExtra("rank"));
        // The answer is stored under "rank" as well as passed in the intent, and the share picture
        // already exists before the rank page opens.
        assertEquals("35%", new SPUtils().getObject(app, "rank", "10%"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FruitPaiPaiPai/sharePic.jpg").exists());

        Activity rank = Phone.open(toRank);
        assertEquals("我的名字", text(rank, R.id.tv_rankList_userName));
        assertEquals("水果幼儿生", text(rank, R.id.tv_rankList_levelName));
        assertEquals("0", text(rank, R.id.tv_rankList_score));
        ImageView levelIcon = (ImageView) rank.findViewById(R.id.iv_ranking_level_pic);
        assertEquals(R.mipmap.plum_leaf_crab, shadowOf(levelIcon.getDrawable()).getCreatedFromResId());
        assertEquals("35", countedRank(rank));
        // "35%" counts up to 35, and that number is kept under "last_rank".
        assertEquals(35, new SPUtils().getObject(app, "last_rank", 0));
        rank.findViewById(R.id.iv_ranking_exit).performClick();
        assertTrue(rank.isFinishing());

        // With the device id refused, the button still reaches the server and hands on the same
        // answer.
        Phone.refuseDeviceId();
        assertEquals("35%", clickRank().getStringExtra("rank"));
    }

    @Test
    public void zeroShowsAsTenAndAServerErrorShowsTheStoredRank() throws Exception {
        // A rank of 0% is shown as 10, not 0.
        assertEquals("10", countedRank(Phone.open(rankPage("0%"))));

        Intent toRank = clickRank();
        assertEquals("[no rank server]", toRank.getStringExtra("rank"));
        // The error text is not stored: "rank" still reads as its 10% default, and the page counts
        // to 10.
        assertEquals("10%", new SPUtils().getObject(app, "rank", "10%"));
        assertEquals("10", countedRank(Phone.open(toRank)));

        new SPUtils().putObject(app, "rank", "42%");
        // The same error intent now shows 42, so for that answer the page counts up to the stored
        // rank.
        assertEquals("42", countedRank(Phone.open(toRank)));
    }

    @Test
    public void eachMarginClosesThePage() throws Exception {
        for (int margin : new int[]{R.id.view_rankList_1, R.id.view_rankList_2, R.id.view_rankList_3, R.id.view_rankList_4}) {
            // A fresh page for each margin, since each click finishes the page it is on.
            Activity rank = Phone.open(rankPage("35%"));
            rank.findViewById(margin).performClick();
            assertTrue(rank.isFinishing());
        }
    }

    @Test
    public void sharingWithoutTheAppsInstalledSaysSo() throws Exception {
        Activity rank = Phone.open(rankPage("35%"));
        rank.findViewById(R.id.iv_ranking_icon_weChat).performClick();
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());
        rank.findViewById(R.id.iv_ranking_icon_qq).performClick();
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());
        rank.findViewById(R.id.iv_ranking_icon_friends).performClick();
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());
        rank.findViewById(R.id.iv_ranking_icon_qZone).performClick();
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingWithTheAppsInstalledHandsTheScreenshotOn() throws Exception {
        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        Activity rank = Phone.open(clickRank());
        rank.findViewById(R.id.iv_ranking_icon_qq).performClick();
        Intent toQQ = shadowOf(rank).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertTrue(toQQ.getStringExtra("imageLocalUrl").endsWith("FruitPaiPaiPai/sharePic.jpg"));
        // 2 is SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE for a QQ share; the QZone button sends 1,
        // SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN.
        assertEquals(2, toQQ.getIntExtra("cflag", 0));
        rank.findViewById(R.id.iv_ranking_icon_qZone).performClick();
        assertEquals(1, shadowOf(rank).getNextStartedActivityForResult().intent.getIntExtra("cflag", 0));

        rank.findViewById(R.id.iv_ranking_icon_weChat).performClick();
        rank.findViewById(R.id.iv_ranking_icon_friends).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The WeChat SDK took both requests; it sends nothing to an app without WeChat's signature
        assertEquals(2, ShadowLog.getLogsForTag("DialogUtils").stream()
                .filter(log -> log.msg.startsWith("sendToWeChat: 拉起")).count());
    }

    private Intent clickRank() throws InterruptedException {
        main.findViewById(R.id.btn_main_rank).performClick();
        // Tries up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so
        // that the answer posted back to it can start the rank page. Gives null if nothing was
        // started by then.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Intent rankPage(String rank) {
        return new Intent(app, RankListActivity.class).putExtra("rank", rank);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Installed apps are signed; this one by a key of its own, not its maker's
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Moves the main looper's clock 1.3 s on, so the count-up has reached its final number before
     * the text is read.
     */
    private static String countedRank(Activity rank) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return text(rank, R.id.tv_rankList_rankNum);
    }
}
