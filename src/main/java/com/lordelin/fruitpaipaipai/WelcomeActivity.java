package com.lordelin.fruitpaipaipai;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

	private TextView tv_versionName;

	private int versionCode;

	private String versionName;

	private boolean Flag = true;

	private SPUtils spUtils = new SPUtils();

	private Utils utils = new Utils();

	private UserInfoDbManager userManager = new UserInfoDbManager(this);

	private FruitInfoDbManager fruitManager = new FruitInfoDbManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		FPPApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		tv_versionName = (TextView) findViewById(R.id.tv_versionName_welcome);
		versionCode = (int) spUtils.getObject(this, "versionCode", 0);
		int currentCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			currentCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("BaseActivity", "记录版本:" + versionCode + ",当前版本:" + currentCode);
		spUtils.putObject(this, "versionName", versionName);
		// The timer task reads this final copy, since currentCode is reassigned and cannot be
		// captured.
		final int code = currentCode;
		tv_versionName.setText("V" + versionName);

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Intent intent;
				// A stored code of 0 means no launch has finished yet: the default from
				// preferences is 0, and a fresh install seeds the user record and all fruit rows.
				if (versionCode == 0) {
					intent = new Intent(WelcomeActivity.this, GuideActivity.class);
					userManager.insertInfo(getIMEI(), "我的名字", 0, "水果幼儿生", 0, utils.getDate(), 0, utils.getDate());
					insertAllFruit();
					shareUrlToFriend();
					intent.putExtra("isFirstInto", true);
				} else {
					intent = new Intent(WelcomeActivity.this, MainActivity.class);
					intent.putExtra("isFirstInto", false);
					// Migrations are cumulative, so a user upgrading from below 6 gets both column
					// additions, in order.
					if (versionCode < 6) {
						fruitManager.addColumn();
					}
					if (versionCode < 8) {
						fruitManager.addColubn_priority();
						shareUrlToFriend();
					}
					// A stored code that differs from the installed one marks an upgrade, so the
					// guide is shown again; this check follows the migrations so they run first.
					if (versionCode != code){
						updateAllFruitPic();
						intent = new Intent(WelcomeActivity.this, GuideActivity.class);
					}
					int reduceNum = utils.dayOfReduce(userManager.getInstallDate());//计算注册天数
					userManager.updateReduceNum(reduceNum);
					String today = utils.getDate();
					String lastLoginDay = userManager.getLastLoginDate();
					// Scan counts are kept per day; they are cleared on the first launch of a new
					// date, before today is saved as the last login day.
					if (!lastLoginDay.equals(today)){
						fruitManager.clearAllFruitScanCount();
					}
					userManager.updateLastLoginDay(today);
				}
				// The current code is saved only after setup, so a launch killed before this point
				// repeats the setup next time.
				spUtils.putObject(WelcomeActivity.this.getApplicationContext(), "versionCode", code);
				// When Flag is false, the next screen is not started, but the splash still
				// finishes.
				if (Flag) {
					WelcomeActivity.this.startActivity(intent);
				}
				WelcomeActivity.this.finish();
			}
		}, 1000);

	}

	private final void shareUrlToFriend() {
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.share_to_friend);

		if (image != null){
			utils.saveUrlToFriend(image);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && Build.VERSION.SDK_INT >= 19) {
			// immersive sticky fullscreen with hidden navigation bar
			getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	}

}
