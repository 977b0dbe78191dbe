/*
 * Checks what the splash screen does on a device's first start, on later starts, and after
 * upgrades from the stored version codes 5 and 7, then covers the guide and post tips screens and
 * Utils.dayOfReduce. Tests set up the database or the stored versionCode by hand and run the
 * splash through Phone.runSplash. They then read the started intent, the tables through the app's
 * own managers, and the shared preferences. Dates are yyyy-MM-dd strings counted back from today
 * by daysAgo, so the expectations hold on any day the tests run.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;

import com.lordelin.fruitpaipaipai.dbUtils.DbOpenHelper;
import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;
import com.lordelin.fruitpaipaipai.dbUtils.UserInfoDbManager;
import com.lordelin.fruitpaipaipai.utils.SPUtils;
import com.lordelin.fruitpaipaipai.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The splash's first start, later starts and upgrades, its back key, the guide and the post tips
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;
    private final Utils utils = new Utils();

    @Before
    public void setUp() {
        // Unlike the other test classes, setUp here does not run the splash, so each test chooses
        // whether the first start has happened yet.
        app = Phone.setUp();
    }

    @Test
    public void firstStartSeedsUserFruitsAndSharePictureThenOpensGuide() throws Exception {
        // Built and set up directly, so the splash's own screen can be read before it finishes.
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("V1.0.8", text(splash, R.id.tv_versionName_welcome));
        Phone.waitUntilFinishing(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirstInto", false));
        // The first start stores versionCode 8. The upgrade tests store 5 or 7 instead, and the
        // splash then shows the guide again.
        assertEquals(8, new SPUtils().getObject(app, "versionCode", 0));

        UserInfoDbManager users = new UserInfoDbManager(app);
        assertEquals(Phone.IMEI, users.getIMEI());
        assertEquals("我的名字", users.getUserName());
        assertEquals(0, users.getUserLevel());
        assertEquals(utils.getDate(), users.getInstallDate());
        assertEquals(utils.getDate(), users.getLastLoginDate());

        Cursor fruits = new FruitInfoDbManager(app).getAllFruitInfo();
        // 61 fruits are seeded. The apple gets its post picture, -1 stars, priority 1 and
        // isFirstScan set to 1.
        assertEquals(61, fruits.getCount());
        fruits.close();
        Cursor apple = new FruitInfoDbManager(app).getFruitInfoByName("苹果");
        apple.moveToNext();
        assertEquals(R.mipmap.apple_pic, apple.getInt(apple.getColumnIndex("fruitPost")));
        assertEquals(-1, apple.getInt(apple.getColumnIndex("starCount")));
        assertEquals(1, apple.getInt(apple.getColumnIndex("priority")));
        assertEquals(1, apple.getInt(apple.getColumnIndex("isFirstScan")));
        apple.close();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FruitPaiPaiPai/shareToFriend.jpg").exists());
    }

    @Test
    public void laterStartOnANewDayClearsScanCountsAndOpensMain() throws Exception {
        Phone.runSplash();
        FruitInfoDbManager fruits = new FruitInfoDbManager(app);
        // The scan count and both dates are changed after the first start, so the next start falls
        // on a new day: the last login was yesterday and the install 45 days ago.
        fruits.updateScanCount(3, "苹果");
        String installDate = daysAgo(45);
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        db.execSQL("update userInfo set installDate = ?, lastLoginDay = ?", new Object[]{installDate, daysAgo(1)});

        Intent next = Phone.runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isFirstInto", true));
        // A new day resets the scan counts and moves the last login to today. reduceNum becomes
        // 15, which is what dayOfReduce gives for 45 days.
        assertEquals(0, fruits.getScanCount("苹果"));
        UserInfoDbManager users = new UserInfoDbManager(app);
        assertEquals(utils.getDate(), users.getLastLoginDate());
        assertEquals(15, users.getReduceNum());

        // The same day again keeps the day's scan counts
        fruits.updateScanCount(2, "梨");
        Phone.runSplash();
        assertEquals(2, fruits.getScanCount("梨"));
    }

    @Test
    public void upgradeFromVersion5AddsBothColumnsAndShowsGuide() throws Exception {
        // Builds the older layout by hand: no priority or lastDate columns, schema version 1, and
        // versionCode 5 in the preferences.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("FruitPaiPaiPai.db"), null);
        db.execSQL("create table fruitInfo(_id integer primary key autoincrement, chineseName varchar, englishName varchar, easyInfo varchar, fruitNutrition varchar, fruitTips varchar, fruitPic integer, fruitPost integer, fruitPoint integer, starCount integer, scanCount integer, isFirstScan integer)");
        db.execSQL("create table userInfo(_id text primary key, name varchar, level integer, userTitle varchar, totalPoint integer, installDate varchar, reduceNum integer, lastLoginDay varchar)");
        db.execSQL("insert into fruitInfo(chineseName, fruitPic, fruitPost, fruitPoint, starCount, scanCount) values ('苹果', 1, 2, 30, 2, 1), ('梨', 3, 4, 0, 0, 0)");
        db.execSQL("insert into userInfo values (?, '我的名字', 0, '水果幼儿生', 30, ?, 0, ?)", new Object[]{Phone.IMEI, daysAgo(3), daysAgo(1)});
        db.setVersion(1);
        db.close();
        new SPUtils().putObject(app, "versionCode", 5);

        Intent next = Phone.runSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, new SPUtils().getObject(app, "versionCode", 0));
        Cursor pear = new FruitInfoDbManager(app).getFruitInfoByName("梨");
        pear.moveToNext();
        // The pear's 0 stars become -1 and its post 4 becomes the pear picture, while the apple's
        // 2 stars are kept; priority and today's lastDate are added.
        assertEquals(-1, pear.getInt(pear.getColumnIndex("starCount")));
        assertEquals(2, pear.getInt(pear.getColumnIndex("priority")));
        assertEquals(R.mipmap.pear_pic, pear.getInt(pear.getColumnIndex("fruitPost")));
        assertTrue(pear.getString(pear.getColumnIndex("lastDate")).startsWith(utils.getDate()));
        pear.close();
        Cursor apple = new FruitInfoDbManager(app).getFruitInfoByName("苹果");
        apple.moveToNext();
        assertEquals(2, apple.getInt(apple.getColumnIndex("starCount")));
        apple.close();
    }

    @Test
    public void upgradeFromVersion7OnlyAddsPriority() throws Exception {
        Phone.runSplash();
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        // A version 7 table: the same rows without the priority column
        db.execSQL("create table old as select _id, chineseName, englishName, easyInfo, fruitNutrition, fruitTips, fruitPic, fruitPost, fruitPoint, starCount, scanCount, isFirstScan, lastDate from fruitInfo");
        db.execSQL("drop table fruitInfo");
        // The copied table keeps every row and column except priority, so that column is the only
        // thing the upgrade has to restore.
        db.execSQL("alter table old rename to fruitInfo");
        new SPUtils().putObject(app, "versionCode", 7);

        Intent next = Phone.runSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Cursor orange = new FruitInfoDbManager(app).getFruitInfoByName("橘子");
        orange.moveToNext();
        // The restored priority column is filled in per fruit, giving 4 for the orange.
        assertEquals(4, orange.getInt(orange.getColumnIndex("priority")));
        orange.close();
    }

    @Test
    public void backKeyDuringSplashOpensNothing() throws Exception {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Pressing back during the wait ends the splash without starting the guide or the main
        // screen.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.waitUntilFinishing(splash);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void guideOpensMainWhichShowsPostTipsOnFirstEntry() throws Exception {
        Activity guide = Phone.open(Phone.runSplash());
        // The start button finishes the guide and passes isFirstInto true to the main screen,
        // which then starts the post tips page by itself.
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(guide.isFinishing());
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertTrue(toMain.getBooleanExtra("isFirstInto", false));

        Activity main = Phone.open(toMain);
        Intent toTips = shadowOf(main).getNextStartedActivity();
        assertEquals(PostTipsActivity.class.getName(), toTips.getComponent().getClassName());
        Activity tips = Phone.open(toTips);
        tips.findViewById(R.id.iv_exit_postTips).performClick();
        assertTrue(tips.isFinishing());

        // Entered with isFirstInto false, the main screen starts nothing.
        Activity laterMain = Phone.open(new Intent(app, MainActivity.class).putExtra("isFirstInto", false));
        assertNull(shadowOf(laterMain).getNextStartedActivity());
    }

    @Test
    public void firstStartWithoutTheDeviceIdStillSeedsAndOpensGuide() throws Exception {
        // With the device id refused before the first start, the splash still creates the user row
        // and opens the guide.
        Phone.refuseDeviceId();
        assertEquals(GuideActivity.class.getName(), Phone.runSplash().getComponent().getClassName());
        assertEquals("我的名字", new UserInfoDbManager(app).getUserName());
    }

    @Test
    public void dayOfReduceCountsThirtyDayWindows() throws Exception {
        // Expected counts: 10 days gives 10, a full 30 gives 0, 45 gives 15 and 75 gives 16.
        assertEquals(10, utils.dayOfReduce(daysAgo(10)));
        assertEquals(0, utils.dayOfReduce(daysAgo(30)));
        assertEquals(15, utils.dayOfReduce(daysAgo(45)));
        assertEquals(16, utils.dayOfReduce(daysAgo(75)));
        // An install date after today, as after a clock change
        FutureTask<Integer> tomorrow = new FutureTask<>(() -> utils.dayOfReduce(daysAgo(-1)));
        // Runs on a daemon thread and is read with a 10 s timeout, so a call that never returns
        // fails the test instead of blocking it or keeping the JVM alive.
        Thread count = new Thread(tomorrow);
        count.setDaemon(true);
        count.start();
        assertEquals(0, (int) tomorrow.get(10, TimeUnit.SECONDS));
        // An unparseable date also counts as 0.
        assertEquals(0, utils.dayOfReduce("not a date"));
    }

    private static String daysAgo(int days) {
        // The L makes the product long: 45 days is 3,888,000,000 ms, past int's largest value of
        // 2,147,483,647. A negative count gives a date after today.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
