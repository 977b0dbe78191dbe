/*
 * Runs the splash screen that shows the app version, then, after a one-second delay, decides
 * between the guide screen and the main screen by comparing the version code saved on the last run
 * with the installed package's version code. A stored value of 0 starts the first-run path: it
 * creates the user row, seeds every fruit row and saves the share image. Any other value runs
 * cumulative database migrations, a daily reset of scan counts and login bookkeeping. The current
 * code is saved only after that work, so the next start compares against it. The back key can
 * clear startNextScreen before the timer fires, which suppresses the next screen but not the
 * finish.
 */
package com.lordelin.fruitpaipaipai;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;
import com.lordelin.fruitpaipaipai.dbUtils.UserInfoDbManager;
import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.SPUtils;
import com.lordelin.fruitpaipaipai.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

	/**
	 * Version label; onCreate sets it to "V" plus versionName, so a failed package lookup leaves
	 * the text "Vnull" through string concatenation.
	 */
	private TextView tv_versionName;

	/**
	 * Version code saved by the previous run, read in onCreate with a default of 0; the timer task
	 * treats 0 as a first start.
	 */
	private int versionCode;

	/**
	 * Installed version name; stays null if the package lookup throws, and is written to
	 * preferences either way.
	 */
	private String versionName;

    /**
     * Starts true and is cleared only by onKeyDown; the timer task reads it once, when it fires,
     * to decide whether to launch the next screen.
     */
    private boolean startNextScreen = true;

	private SPUtils spUtils = new SPUtils();

	private Utils utils = new Utils();

	/**
	 * Both managers receive this activity at construction and are used from the timer's background
	 * thread, not the UI thread.
	 */
	private UserInfoDbManager userManager = new UserInfoDbManager(this);

    private FruitInfoDbManager fruitManager = new FruitInfoDbManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView installs the content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		FPPApplication.getInstance().addActivity(this);
		// Translucent status and navigation bars let the layout draw behind them;
		// onWindowFocusChanged then hides them entirely.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		tv_versionName = (TextView) findViewById(R.id.tv_versionName_welcome);
		// The cast relies on the default 0 being an Integer, so the stored value comes back as the
		// same boxed type.
		versionCode = (int) spUtils.getObject(this, "versionCode", 0);
		// Stays 0 if getPackageInfo throws. The timer then saves 0 as the version code, and the
		// next start takes the first-run path again.
		int currentCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			currentCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logs the stored code next to the installed one, e.g. "0" and "8" on a fresh install of
		// code 8.
		Log.e("BaseActivity", "记录版本:" + versionCode + ",当前版本:" + currentCode);
		spUtils.putObject(this, "versionName", versionName);
		// The anonymous TimerTask can capture only effectively final locals, and currentCode is
		// reassigned inside the try, so it is copied here.
		final int code = currentCode;
		tv_versionName.setText("V" + versionName);

		// The task runs on the Timer's own thread after 1000 ms, so the database inserts and
		// migrations below stay off the UI thread; startActivity and finish are also called from
		// that thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Intent intent;
				if (versionCode == 0) {
					intent = new Intent(WelcomeActivity.this, GuideActivity.class);
					// The device id may be null when getIMEI's lookup fails; the same
					// utils.getDate() value is passed for both date arguments.
					userManager.insertInfo(getIMEI(), "我的名字", 0, "水果幼儿生", 0, utils.getDate(), 0, utils.getDate());
					insertAllFruit();
					shareUrlToFriend();
					// The guide screen is told this is the first entry; the else branch sends
					// false to the main screen.
					intent.putExtra("isFirstInto", true);
				} else {
					intent = new Intent(WelcomeActivity.this, MainActivity.class);
					intent.putExtra("isFirstInto", false);
					// The migration checks are cumulative and run in order. A stored code of 5
					// runs addColumn and then addColubn_priority; a stored 7 runs only the second;
					// a stored 8 or higher runs neither.
					if (versionCode < 6) {
						fruitManager.addColumn();
					}
					if (versionCode < 8) {
						fruitManager.addColubn_priority();
						// Users coming from a code below 8 also get the share image saved, as
						// first-run users do.
						shareUrlToFriend();
					}
					// Any difference triggers this, a downgrade as well as an upgrade. The
					// replacement intent drops the main-screen intent and its isFirstInto extra,
					// so the guide screen gets no such extra on this path.
					if (versionCode != code){
						updateAllFruitPic();
						intent = new Intent(WelcomeActivity.this, GuideActivity.class);
					}
					// Days counted from the stored install date and written back to the user row
					// on every non-first start.
					int reduceNum = utils.dayOfReduce(userManager.getInstallDate());//计算注册天数
					userManager.updateReduceNum(reduceNum);
					String today = utils.getDate();
					String lastLoginDay = userManager.getLastLoginDate();
					// Compares date strings; when the last login fell on another day, every
					// fruit's scan count is cleared, so counts cover a single day.
					if (!lastLoginDay.equals(today)){
						fruitManager.clearAllFruitScanCount();
					}
					// Written after the comparison, so a second start on the same day finds equal
					// dates and skips the reset.
					userManager.updateLastLoginDay(today);
				}
				// Saved only after migrations and seeding finish; the next start then takes the
				// else branch with this code as versionCode.
				spUtils.putObject(WelcomeActivity.this.getApplicationContext(), "versionCode", code);
				// When startNextScreen is false, the next screen is not started, but the splash
				// still finishes.
				if (startNextScreen) {
					// Reached only if no back press arrived during the one-second delay.
					WelcomeActivity.this.startActivity(intent);
				}
				// Runs whether or not the next screen was started, so the splash never stays on
				// screen after the task.
				WelcomeActivity.this.finish();
			}
		}, 1000);

	}

	/**
	 * Decodes the bundled share image and passes it to utils.saveUrlToFriend; decodeResource
	 * returns null when the resource cannot be decoded, and then nothing is saved.
	 */
	private final void shareUrlToFriend() {
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.share_to_friend);

		if (image != null){
			utils.saveUrlToFriend(image);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19 (KitKat), hence the check.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// immersive sticky fullscreen with hidden navigation bar
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

    /**
     * Called whenever the version code changes. Generated R resource ids can differ between
     * builds, so each fruit row's icon and picture ids are rewritten here, keyed by the fruit name
     * passed first.
     */
    private final void updateAllFruitPic() {
        fruitManager.updateFruitPicID("\u82f9\u679c", R.mipmap.apple, R.mipmap.apple_pic);
        fruitManager.updateFruitPicID("\u5947\u5f02\u679c", R.mipmap.kiwifruit, R.mipmap.kiwifruit_pic);
        fruitManager.updateFruitPicID("\u8354\u679d", R.mipmap.litchi, R.mipmap.litchi_pic);
        fruitManager.updateFruitPicID("\u6843\u5b50", R.mipmap.peach, R.mipmap.peach_pic);
        fruitManager.updateFruitPicID("\u6a58\u5b50", R.mipmap.orange, R.mipmap.orange_pic);
        fruitManager.updateFruitPicID("\u68a8", R.mipmap.pear, R.mipmap.pear_pic);
        fruitManager.updateFruitPicID("\u67ff\u5b50", R.mipmap.persimmon, R.mipmap.persimmon_pic);

        fruitManager.updateFruitPicID("\u9999\u8549", R.mipmap.banana, R.mipmap.banana_pic);
        fruitManager.updateFruitPicID("\u897f\u74dc", R.mipmap.watermelon, R.mipmap.watermelon_pic);
        fruitManager.updateFruitPicID("\u54c8\u5bc6\u74dc", R.mipmap.hami_melon, R.mipmap.hami_melon_pic);
        fruitManager.updateFruitPicID("\u8461\u8404", R.mipmap.grape, R.mipmap.grape_pic);
        fruitManager.updateFruitPicID("\u83e0\u841d", R.mipmap.pineapple, R.mipmap.pineapple_pic);
        fruitManager.updateFruitPicID("\u6930\u5b50", R.mipmap.coconut, R.mipmap.coconut_pic);
        fruitManager.updateFruitPicID("\u9f99\u773c", R.mipmap.longan, R.mipmap.longan_pic);
        // This row uses the orange_ceng pair, distinct from the orange pair set a few lines above;
        // insertAllFruit keeps the same split.
        fruitManager.updateFruitPicID("\u6a59\u5b50", R.mipmap.orange_ceng, R.mipmap.orange_pic_ceng);
        fruitManager.updateFruitPicID("\u67e0\u6aac", R.mipmap.lemon, R.mipmap.lemon_pic);
        fruitManager.updateFruitPicID("\u706b\u9f99\u679c", R.mipmap.pitaya, R.mipmap.pitaya_pic);
        fruitManager.updateFruitPicID("\u8349\u8393", R.mipmap.strawberry, R.mipmap.strawberry_pic);
        fruitManager.updateFruitPicID("\u67da\u5b50", R.mipmap.pomelo, R.mipmap.pomelo_pic);
        fruitManager.updateFruitPicID("\u6a31\u6843", R.mipmap.cherry, R.mipmap.cherry_pic);
        fruitManager.updateFruitPicID("\u8292\u679c", R.mipmap.mango, R.mipmap.mango_pic);
        fruitManager.updateFruitPicID("\u69b4\u83b2", R.mipmap.durian, R.mipmap.durian_pic);
        fruitManager.updateFruitPicID("\u83e0\u841d\u871c", R.mipmap.jackfruit, R.mipmap.jackfruit_pic);
        fruitManager.updateFruitPicID("\u674e\u5b50", R.mipmap.plum, R.mipmap.plum_pic);
        fruitManager.updateFruitPicID("\u6787\u6777", R.mipmap.loquat, R.mipmap.loquat_pic);
        fruitManager.updateFruitPicID("\u674f", R.mipmap.apricot, R.mipmap.apricot_pic);
        fruitManager.updateFruitPicID("\u6768\u6843", R.mipmap.carambola, R.mipmap.carambola_pic);
        fruitManager.updateFruitPicID("\u897f\u7ea2\u67ff", R.mipmap.tomato, R.mipmap.tomato_pic);
        fruitManager.updateFruitPicID("\u82ad\u4e50", R.mipmap.guava, R.mipmap.guava_pic);
        fruitManager.updateFruitPicID("\u4e11\u6a58", R.mipmap.ugly_orange, R.mipmap.ugly_orange_pic);
        fruitManager.updateFruitPicID("\u918b\u6817", R.mipmap.gooseberry, R.mipmap.gooseberry_pic);
        fruitManager.updateFruitPicID("\u5927\u67a3", R.mipmap.jujube, R.mipmap.jujube_pic);
        fruitManager.updateFruitPicID("\u756a\u8354\u679d", R.mipmap.cherimoya, R.mipmap.cherimoya_pic);
        fruitManager.updateFruitPicID("\u6a44\u6984\u679c", R.mipmap.olive_fruit, R.mipmap.olive_fruit_pic);
        fruitManager.updateFruitPicID("\u67b8\u675e", R.mipmap.medlar, R.mipmap.medlar_pic);
        fruitManager.updateFruitPicID("\u59d1\u5a18\u679c", R.mipmap.wintercherry, R.mipmap.wintercherry_pic);
        fruitManager.updateFruitPicID("\u6d77\u68e0\u679c", R.mipmap.plum_leaf_crab, R.mipmap.plum_leaf_crab_pic);
        fruitManager.updateFruitPicID("\u871c\u74dc", R.mipmap.honeydew_melon, R.mipmap.honeydew_melon_pic);
        fruitManager.updateFruitPicID("\u725b\u6cb9\u679c", R.mipmap.avocado, R.mipmap.avocado_pic);
        fruitManager.updateFruitPicID("\u9752\u67e0", R.mipmap.lime, R.mipmap.lime_pic);
        fruitManager.updateFruitPicID("\u9999\u74dc", R.mipmap.cantaloup, R.mipmap.cantaloup_pic);
        fruitManager.updateFruitPicID("\u6851\u845a", R.mipmap.mulberry, R.mipmap.mulberry_pic);
        fruitManager.updateFruitPicID("\u5c71\u6942", R.mipmap.hawthorn, R.mipmap.hawthorn_pic);
        fruitManager.updateFruitPicID("\u65e0\u82b1\u679c", R.mipmap.fig, R.mipmap.fig_pic);
        fruitManager.updateFruitPicID("\u5c71\u7af9", R.mipmap.mangosteen, R.mipmap.mangosteen_pic);
        fruitManager.updateFruitPicID("\u77f3\u69b4", R.mipmap.pomegranate, R.mipmap.pomegranate_pic);
        fruitManager.updateFruitPicID("\u86c7\u76ae\u679c", R.mipmap.salak, R.mipmap.salak_pic);
        fruitManager.updateFruitPicID("\u6728\u74dc", R.mipmap.papaya, R.mipmap.papaya_pic);
        fruitManager.updateFruitPicID("\u84dd\u8393", R.mipmap.blueberry, R.mipmap.blueberry_pic);
        fruitManager.updateFruitPicID("\u91d1\u6854", R.mipmap.kumquat, R.mipmap.kumquat_pic);
        fruitManager.updateFruitPicID("\u6768\u6885", R.mipmap.waxberry, R.mipmap.waxberry_pic);
        fruitManager.updateFruitPicID("\u4f5b\u624b\u67d1", R.mipmap.bergamot, R.mipmap.bergamot_pic);
        fruitManager.updateFruitPicID("\u8d56\u8461\u8404", R.mipmap.momordica, R.mipmap.momordica_pic);
        fruitManager.updateFruitPicID("\u83b2\u96fe", R.mipmap.wax_apple, R.mipmap.wax_apple_pic);
        fruitManager.updateFruitPicID("\u4ed9\u4eba\u638c\u679c", R.mipmap.cactus_fruit, R.mipmap.cactus_fruit_pic);
        fruitManager.updateFruitPicID("\u767e\u9999\u679c", R.mipmap.passion_fruit, R.mipmap.passion_fruit_pic);
        fruitManager.updateFruitPicID("\u7c97\u76ae\u67e0\u6aac", R.mipmap.rough_lemon, R.mipmap.rough_lemon_pic);
        fruitManager.updateFruitPicID("\u7ea2\u6bdb\u4e39\u679c", R.mipmap.rambutan, R.mipmap.rambutan_pic);
        fruitManager.updateFruitPicID("\u706b\u53c2\u679c", R.mipmap.cucumis_metuliferus, R.mipmap.cucumis_metuliferus_pic);
        fruitManager.updateFruitPicID("\u4eba\u53c2\u679c", R.mipmap.ginseng_fruit, R.mipmap.ginseng_fruit_pic);
        fruitManager.updateFruitPicID("\u6811\u8393", R.mipmap.raspberry, R.mipmap.raspberry_pic);

    }

    /**
     * Returns the device id or null. The first-run branch passes it as the first argument when
     * inserting the user row.
     */
    public final String getIMEI(){

        String szImei = null;
        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Without privileged phone state a current Android throws here; the id then stays null.
        try {
            szImei = TelephonyMgr.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return szImei;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses are caught only on ACTION_DOWN. This branch clears startNextScreen and
        // returns false without calling super, so the Activity's own back handling is not started
        // from here and the key is reported as unhandled. Every other key, and the back key's
        // ACTION_UP, goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only a press within the one-second delay has an effect; once the timer has run, the
            // next screen is already started.
            startNextScreen = false;
            return false;
        } else
            return super.onKeyDown(keyCode, event);

    }

    /**
     * First start: one row per fruit, with no points yet (starCount -1, as addColubn_priority gives
     * fruits without points), all sharing one lastDate, and the priority addAllPriority gives.
     */
    private final void insertAllFruit() {
        // Uses getDateAndTime, unlike the date-only getDate used for login days; it is computed
        // once before all the inserts.
        String date = utils.getDateAndTime();
        // The last argument differs on every row. Across the 61 inserts it takes each value from 1
        // to 61 exactly once, e.g. apple 1, pear 2, banana 3, cucumis metuliferus 61.
        fruitManager.insertInfo("苹果", "apple", "苹果圆圆的，有红色、绿色和黄色的。", "苹果含有膳食纤维、维生素C和钾。", "苹果洗干净后可以连皮一起吃。", R.mipmap.apple, R.mipmap.apple_pic, 0, -1, 0, 1, date, 1);
        fruitManager.insertInfo("奇异果", "kiwifruit", "奇异果外皮有细毛，果肉是绿色的。", "奇异果含有丰富的维生素C。", "奇异果要放软了再吃，不然会很酸。", R.mipmap.kiwifruit, R.mipmap.kiwifruit_pic, 0, -1, 0, 1, date, 35);
        fruitManager.insertInfo("荔枝", "litchi", "荔枝外壳红红的，果肉白白的。", "荔枝含有糖分和维生素C。", "荔枝很甜，一次不要吃太多。", R.mipmap.litchi, R.mipmap.litchi_pic, 0, -1, 0, 1, date, 27);
        fruitManager.insertInfo("桃子", "peach", "桃子外皮有细细的绒毛，果肉香甜。", "桃子含有维生素C和膳食纤维。", "桃子要把绒毛洗干净再吃。", R.mipmap.peach, R.mipmap.peach_pic, 0, -1, 0, 1, date, 6);
        // This row and the orange_ceng row further down both pass "orange" as the second argument;
        // they differ in their first argument and resource ids.
        fruitManager.insertInfo("橘子", "orange", "橘子的皮很好剥，里面是一瓣一瓣的。", "橘子含有维生素C和胡萝卜素。", "橘子吃多了手会变黄，要适量。", R.mipmap.orange, R.mipmap.orange_pic, 0, -1, 0, 1, date, 4);
        fruitManager.insertInfo("梨", "pear", "梨水分很多，吃起来又甜又脆。", "梨含有水分、糖分和膳食纤维。", "梨可以削皮吃，也可以煮成梨水。", R.mipmap.pear, R.mipmap.pear_pic, 0, -1, 0, 1, date, 2);
        fruitManager.insertInfo("柿子", "persimmon", "柿子成熟后是橙红色的，很软很甜。", "柿子含有胡萝卜素和维生素C。", "没有熟透的柿子很涩，要等变软了再吃。", R.mipmap.persimmon, R.mipmap.persimmon_pic, 0, -1, 0, 1, date, 22);
        fruitManager.insertInfo("香蕉", "banana", "香蕉长长弯弯的，皮是黄色的。", "香蕉含有钾和碳水化合物。", "香蕉剥皮就能吃，皮有黑点时最甜。", R.mipmap.banana, R.mipmap.banana_pic, 0, -1, 0, 1, date, 3);
        fruitManager.insertInfo("西瓜", "watermelon", "西瓜又大又圆，瓜瓤红红的。", "西瓜含有大量水分和少量维生素。", "西瓜切开后要尽快吃完。", R.mipmap.watermelon, R.mipmap.watermelon_pic, 0, -1, 0, 1, date, 5);
        fruitManager.insertInfo("哈密瓜", "hami melon", "哈密瓜产自新疆，果肉香甜。", "哈密瓜含有糖分和维生素。", "哈密瓜切开后放冰箱，要尽快吃完。", R.mipmap.hami_melon, R.mipmap.hami_melon_pic, 0, -1, 0, 1, date, 16);
        fruitManager.insertInfo("葡萄", "grape", "葡萄一串一串的，有紫色和绿色的。", "葡萄含有糖分和多种维生素。", "葡萄要一颗一颗洗干净，小朋友小心别噎着。", R.mipmap.grape, R.mipmap.grape_pic, 0, -1, 0, 1, date, 8);
        fruitManager.insertInfo("菠萝", "pineapple", "菠萝外皮硬硬的，头上长着叶子。", "菠萝含有维生素C和菠萝蛋白酶。", "菠萝切块后用淡盐水泡一泡再吃。", R.mipmap.pineapple, R.mipmap.pineapple_pic, 0, -1, 0, 1, date, 11);
        fruitManager.insertInfo("椰子", "coconut", "椰子长在椰子树上，里面有椰汁。", "椰汁含有水分和钾。", "椰子壳很硬，要请大人帮忙打开。", R.mipmap.coconut, R.mipmap.coconut_pic, 0, -1, 0, 1, date, 42);
        fruitManager.insertInfo("龙眼", "longan", "龙眼又叫桂圆，果肉透明甜甜的。", "龙眼含有糖分和维生素C。", "龙眼里面有核，吃的时候要吐出来。", R.mipmap.longan, R.mipmap.longan_pic, 0, -1, 0, 1, date, 30);
        // Second row with "orange" as its English name, using the orange_ceng icon and picture
        // pair.
        fruitManager.insertInfo("橙子", "orange", "橙子圆圆的，颜色是橙色的。", "橙子含有丰富的维生素C。", "橙子可以切开吃，也可以榨成橙汁。", R.mipmap.orange_ceng, R.mipmap.orange_pic_ceng, 0, -1, 0, 1, date, 7);
        fruitManager.insertInfo("柠檬", "lemon", "柠檬是黄色的，味道非常酸。", "柠檬含有维生素C和柠檬酸。", "柠檬可以切片泡水喝。", R.mipmap.lemon, R.mipmap.lemon_pic, 0, -1, 0, 1, date, 31);
        fruitManager.insertInfo("火龙果", "pitaya", "火龙果外皮红红的，果肉里有黑色小籽。", "火龙果含有膳食纤维和花青素。", "红心火龙果吃完，小便可能会变红。", R.mipmap.pitaya, R.mipmap.pitaya_pic, 0, -1, 0, 1, date, 17);
        fruitManager.insertInfo("草莓", "strawberry", "草莓红红的，表面有很多小籽。", "草莓含有维生素C和膳食纤维。", "草莓要用淡盐水泡一会儿再洗干净。", R.mipmap.strawberry, R.mipmap.strawberry_pic, 0, -1, 0, 1, date, 12);
        fruitManager.insertInfo("柚子", "pomelo", "柚子个头很大，皮很厚。", "柚子含有维生素C和钾。", "柚子皮厚，要请大人帮忙剥开。", R.mipmap.pomelo, R.mipmap.pomelo_pic, 0, -1, 0, 1, date, 9);
        fruitManager.insertInfo("樱桃", "cherry", "樱桃小小的、红红的，有长长的果柄。", "樱桃含有铁和维生素C。", "樱桃里面有核，小朋友吃的时候要小心。", R.mipmap.cherry, R.mipmap.cherry_pic, 0, -1, 0, 1, date, 32);
        fruitManager.insertInfo("芒果", "mango", "芒果成熟后是黄色的，果肉香甜。", "芒果含有胡萝卜素和维生素C。", "有的人吃芒果会过敏，吃后要擦干净嘴巴。", R.mipmap.mango, R.mipmap.mango_pic, 0, -1, 0, 1, date, 18);
        fruitManager.insertInfo("榴莲", "durian", "榴莲外壳有很多刺，气味很特别。", "榴莲含有糖分和脂肪。", "榴莲热量很高，一次不要吃太多。", R.mipmap.durian, R.mipmap.durian_pic, 0, -1, 0, 1, date, 29);
        fruitManager.insertInfo("菠萝蜜", "jackfruit", "菠萝蜜是很大的水果，果肉是黄色的。", "菠萝蜜含有糖分和膳食纤维。", "菠萝蜜的果肉很黏，要请大人帮忙切开。", R.mipmap.jackfruit, R.mipmap.jackfruit_pic, 0, -1, 0, 1, date, 15);
        fruitManager.insertInfo("李子", "plum", "李子圆圆的，有紫色、红色和黄色的。", "李子含有维生素和膳食纤维。", "没有成熟的李子很酸，不要多吃。", R.mipmap.plum, R.mipmap.plum_pic, 0, -1, 0, 1, date, 36);
        fruitManager.insertInfo("枇杷", "loquat", "枇杷是黄色的，果肉软软的。", "枇杷含有胡萝卜素和维生素。", "枇杷的核不能吃，要吐出来。", R.mipmap.loquat, R.mipmap.loquat_pic, 0, -1, 0, 1, date, 46);
        fruitManager.insertInfo("杏", "apricot", "杏是黄色的，个头小小的。", "杏含有胡萝卜素和维生素。", "杏一次不要吃太多。", R.mipmap.apricot, R.mipmap.apricot_pic, 0, -1, 0, 1, date, 13);
        fruitManager.insertInfo("杨桃", "carambola", "杨桃切开后像一颗颗五角星。", "杨桃含有水分和维生素C。", "杨桃可以横着切片，就能看到星星。", R.mipmap.carambola, R.mipmap.carambola_pic, 0, -1, 0, 1, date, 44);
        fruitManager.insertInfo("西红柿", "tomato", "西红柿又叫番茄，红红的汁很多。", "西红柿含有维生素C和番茄红素。", "西红柿可以生吃，也可以做成菜。", R.mipmap.tomato, R.mipmap.tomato_pic, 0, -1, 0, 1, date, 21);
        fruitManager.insertInfo("芭乐", "guava", "芭乐又叫番石榴，果肉里有小籽。", "芭乐含有丰富的维生素C。", "芭乐可以连皮一起吃，要洗干净。", R.mipmap.guava, R.mipmap.guava_pic, 0, -1, 0, 1, date, 10);
        fruitManager.insertInfo("丑橘", "ugly orange", "丑橘样子不好看，但是非常甜。", "丑橘含有维生素C和糖分。", "丑橘的皮很好剥，可以直接吃。", R.mipmap.ugly_orange, R.mipmap.ugly_orange_pic, 0, -1, 0, 1, date, 24);
        fruitManager.insertInfo("醋栗", "gooseberry", "醋栗是小小的圆果子，味道酸酸的。", "醋栗含有维生素C。", "醋栗很酸，可以做成果酱吃。", R.mipmap.gooseberry, R.mipmap.gooseberry_pic, 0, -1, 0, 1, date, 55);
        fruitManager.insertInfo("大枣", "jujube", "大枣是红色的，吃起来很甜。", "大枣含有糖分和维生素C。", "大枣里面有硬核，吃的时候要小心。", R.mipmap.jujube, R.mipmap.jujube_pic, 0, -1, 0, 1, date, 25);
        fruitManager.insertInfo("番荔枝", "cherimoya", "番荔枝外皮一块一块的，像佛头。", "番荔枝含有糖分和维生素C。", "番荔枝要放软了再吃，黑色的籽不能吃。", R.mipmap.cherimoya, R.mipmap.cherimoya_pic, 0, -1, 0, 1, date, 54);
        fruitManager.insertInfo("橄榄果", "olive fruit", "橄榄果小小的，吃起来先苦后甜。", "橄榄果含有钙和维生素C。", "橄榄果可以慢慢嚼，越嚼越甜。", R.mipmap.olive_fruit, R.mipmap.olive_fruit_pic, 0, -1, 0, 1, date, 52);
        fruitManager.insertInfo("枸杞", "medlar", "枸杞是红色的小果子，常常晒干来吃。", "枸杞含有胡萝卜素和多种维生素。", "枸杞可以泡水，也可以煮粥。", R.mipmap.medlar, R.mipmap.medlar_pic, 0, -1, 0, 1, date, 34);
        fruitManager.insertInfo("姑娘果", "winter cherry", "姑娘果外面包着一层像灯笼的薄皮。", "姑娘果含有维生素C。", "姑娘果要剥掉外面的薄皮再吃。", R.mipmap.wintercherry, R.mipmap.wintercherry_pic, 0, -1, 0, 1, date, 47);
        fruitManager.insertInfo("海棠果", "plum leaf crab", "海棠果小小的，样子像小苹果。", "海棠果含有维生素和有机酸。", "海棠果有点酸涩，可以做成果脯。", R.mipmap.plum_leaf_crab, R.mipmap.plum_leaf_crab_pic, 0, -1, 0, 1, date, 51);
        fruitManager.insertInfo("蜜瓜", "honeydew melon", "蜜瓜的果肉是浅绿色的，很甜。", "蜜瓜含有水分和糖分。", "蜜瓜要去掉瓜籽再吃。", R.mipmap.honeydew_melon, R.mipmap.honeydew_melon_pic, 0, -1, 0, 1, date, 37);
        fruitManager.insertInfo("牛油果", "avocado", "牛油果外皮是深绿色的，果肉像黄油一样软。", "牛油果含有不饱和脂肪和维生素E。", "牛油果中间有个大核，要挖掉。", R.mipmap.avocado, R.mipmap.avocado_pic, 0, -1, 0, 1, date, 39);
        fruitManager.insertInfo("青柠", "lime", "青柠是绿色的，比柠檬小，味道很酸。", "青柠含有维生素C。", "青柠可以挤汁加到饮料里。", R.mipmap.lime, R.mipmap.lime_pic, 0, -1, 0, 1, date, 40);
        fruitManager.insertInfo("香瓜", "cantaloup", "香瓜有一股香味，吃起来很甜。", "香瓜含有水分和维生素。", "香瓜要洗干净，去掉瓜籽再吃。", R.mipmap.cantaloup, R.mipmap.cantaloup_pic, 0, -1, 0, 1, date, 14);
        fruitManager.insertInfo("桑葚", "mulberry", "桑葚长在桑树上，成熟后是紫黑色的。", "桑葚含有花青素和铁。", "吃完桑葚嘴巴会变紫，记得漱口。", R.mipmap.mulberry, R.mipmap.mulberry_pic, 0, -1, 0, 1, date, 45);
        fruitManager.insertInfo("山楂", "hawthorn", "山楂红红的，味道酸酸的。", "山楂含有维生素C和有机酸。", "山楂可以做成冰糖葫芦。", R.mipmap.hawthorn, R.mipmap.hawthorn_pic, 0, -1, 0, 1, date, 43);
        fruitManager.insertInfo("无花果", "fig", "无花果看不到花，果子软软甜甜的。", "无花果含有膳食纤维和钙。", "无花果可以连皮一起吃，要洗干净。", R.mipmap.fig, R.mipmap.fig_pic, 0, -1, 0, 1, date, 50);
        fruitManager.insertInfo("山竹", "mangosteen", "山竹外壳是紫色的，果肉白白的。", "山竹含有糖分和维生素。", "山竹的紫色汁会弄脏衣服，要小心。", R.mipmap.mangosteen, R.mipmap.mangosteen_pic, 0, -1, 0, 1, date, 38);
        fruitManager.insertInfo("石榴", "pomegranate", "石榴里面有很多红红的籽。", "石榴含有维生素C和钾。", "石榴籽可以一颗一颗剥出来吃。", R.mipmap.pomegranate, R.mipmap.pomegranate_pic, 0, -1, 0, 1, date, 23);
        fruitManager.insertInfo("蛇皮果", "salak", "蛇皮果的外皮像蛇的鳞片。", "蛇皮果含有糖分和膳食纤维。", "蛇皮果的皮有小刺，剥的时候要小心。", R.mipmap.salak, R.mipmap.salak_pic, 0, -1, 0, 1, date, 41);
        fruitManager.insertInfo("木瓜", "papaya", "木瓜成熟后果肉是橙色的。", "木瓜含有胡萝卜素和维生素C。", "木瓜要去掉里面黑色的籽再吃。", R.mipmap.papaya, R.mipmap.papaya_pic, 0, -1, 0, 1, date, 28);
        fruitManager.insertInfo("蓝莓", "blueberry", "蓝莓是蓝紫色的小果子。", "蓝莓含有花青素和维生素C。", "蓝莓可以洗干净直接吃。", R.mipmap.blueberry, R.mipmap.blueberry_pic, 0, -1, 0, 1, date, 26);
        fruitManager.insertInfo("金桔", "kumquat", "金桔小小的、金黄色，可以连皮吃。", "金桔含有维生素C。", "金桔皮甜肉酸，可以一起吃。", R.mipmap.kumquat, R.mipmap.kumquat_pic, 0, -1, 0, 1, date, 19);
        fruitManager.insertInfo("杨梅", "waxberry", "杨梅红红的，表面有很多小颗粒。", "杨梅含有维生素C和果酸。", "杨梅要用淡盐水泡一会儿再吃。", R.mipmap.waxberry, R.mipmap.waxberry_pic, 0, -1, 0, 1, date, 48);
        fruitManager.insertInfo("佛手柑", "bergamot", "佛手柑的样子像一只手。", "佛手柑含有挥发油和维生素C。", "佛手柑香味很浓，常常用来闻香或泡茶。", R.mipmap.bergamot, R.mipmap.bergamot_pic, 0, -1, 0, 1, date, 59);
        fruitManager.insertInfo("赖葡萄", "momordica", "赖葡萄成熟后裂开，里面的籽是红色的。", "赖葡萄含有维生素C。", "赖葡萄的种子外面那层红色果肉可以吃。", R.mipmap.momordica, R.mipmap.momordica_pic, 0, -1, 0, 1, date, 60);
        fruitManager.insertInfo("莲雾", "wax apple", "莲雾的样子像一个小铃铛。", "莲雾含有大量水分。", "莲雾洗干净就能吃，吃起来很清脆。", R.mipmap.wax_apple, R.mipmap.wax_apple_pic, 0, -1, 0, 1, date, 33);
        fruitManager.insertInfo("仙人掌果", "cactus fruit", "仙人掌果长在仙人掌上，外皮有小刺。", "仙人掌果含有维生素C和膳食纤维。", "仙人掌果的刺要请大人帮忙去掉。", R.mipmap.cactus_fruit, R.mipmap.cactus_fruit_pic, 0, -1, 0, 1, date, 58);
        fruitManager.insertInfo("百香果", "passion fruit", "百香果里面是很多带汁的籽，非常香。", "百香果含有维生素C和膳食纤维。", "百香果可以挖出来泡水喝。", R.mipmap.passion_fruit, R.mipmap.passion_fruit_pic, 0, -1, 0, 1, date, 20);
        fruitManager.insertInfo("粗皮柠檬", "rough lemon", "粗皮柠檬的皮又粗又厚。", "粗皮柠檬含有维生素C和柠檬酸。", "粗皮柠檬很酸，可以切片泡水。", R.mipmap.rough_lemon, R.mipmap.rough_lemon_pic, 0, -1, 0, 1, date, 56);
        fruitManager.insertInfo("红毛丹果", "rambutan", "红毛丹果外壳长满了红色的软毛。", "红毛丹果含有糖分和维生素C。", "红毛丹果剥开外壳，吃里面白色的果肉。", R.mipmap.rambutan, R.mipmap.rambutan_pic, 0, -1, 0, 1, date, 57);
        fruitManager.insertInfo("火参果", "cucumis metuliferus", "火参果外皮金黄色，上面有很多尖角。", "火参果含有大量水分和维生素。", "火参果切开后用勺子挖着吃。", R.mipmap.cucumis_metuliferus, R.mipmap.cucumis_metuliferus_pic, 0, -1, 0, 1, date, 61);
        fruitManager.insertInfo("人参果", "ginseng fruit", "人参果外皮有紫色的条纹，清香多汁。", "人参果含有水分和维生素C。", "人参果洗干净后可以连皮一起吃。", R.mipmap.ginseng_fruit, R.mipmap.ginseng_fruit_pic, 0, -1, 0, 1, date, 53);
        // Last insert; together these rows are the full set whose resource ids updateAllFruitPic
        // refreshes on a version change.
        fruitManager.insertInfo("树莓", "raspberry", "树莓是由很多小颗粒组成的红色果子。", "树莓含有膳食纤维和维生素C。", "树莓很娇嫩，洗的时候要轻轻的。", R.mipmap.raspberry, R.mipmap.raspberry_pic, 0, -1, 0, 1, date, 49);
    }

}
