/*
 * Main screen. On creation it loads the voice map and three asset fonts into static fields that
 * other classes read. It then shows the fruit cards one page at a time by swapping a PicFragment
 * into the frame. The page index lives only in `page`, and the previous and next buttons keep it
 * between 0 and LAST_PAGE. The rank button takes a screenshot of the window and asks the server
 * for the rank on a background thread before opening the rank list. A launch with isFirstInto true
 * also opens the tips screen on top.
 */
package com.lordelin.fruitpaipaipai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.Window;

import com.lordelin.fruitpaipaipai.bean.FruitVoice;
import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.SPUtils;
import com.lordelin.fruitpaipaipai.utils.Utils;
import com.lordelin.fruitspaipaipai.sknetwork.SKNetworkSDK;

/**
 * 用途：主页面，水果卡片分页显示，进入设置和排行榜
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 每个水果的三段语音，PicFragment按水果名查找
     */
    public static ArrayMap<String, FruitVoice> voiceMap;

    /**
     * These typefaces are null until this screen has been created once; onCreate fills them from
     * the fonts folder in assets.
     */
    public static Typeface typeface1_shaoEr, typeface_kaTong, typeface_cooper_std;

    /**
     * 61 fruits, six a page: pages 0 to 10
     */
    private static final int LAST_PAGE = 10;

    /**
     * The current page index. It starts at 0 and is not kept anywhere else, so a newly created
     * screen starts again on the first page.
     */
    private int page = 0;

    private SPUtils spUtils = new SPUtils();

    private Utils utils = new Utils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        FPPApplication.getInstance().addActivity(this);
        // The static map is replaced every time this screen is created, and it is filled before
        // the first page is shown.
        voiceMap = Utils.getVoice();
        typeface1_shaoEr = Typeface.createFromAsset(getAssets(), "fonts/shaoEr.ttf");
        typeface_kaTong = Typeface.createFromAsset(getAssets(), "fonts/kaTong.ttf");
        typeface_cooper_std = Typeface.createFromAsset(getAssets(), "fonts/cooper_std.ttf");
        f(R.id.btn_main_previous).setOnClickListener(this);
        f(R.id.btn_main_next).setOnClickListener(this);
        f(R.id.btn_main_setting).setOnClickListener(this);
        f(R.id.btn_main_rank).setOnClickListener(this);
        // Runs after the listeners are set, so the first page appears even when the tips screen is
        // opened on top of it.
        showPage();
        // 第一次进入时显示提示页
        if (getIntent().getBooleanExtra("isFirstInto", false)) {
            startActivity(new Intent(this, PostTipsActivity.class));
        }
    }

    private void showPage() {
        // Replace rather than add keeps only one page fragment in the frame. Commit is
        // asynchronous, so the new grid appears on a later pass of the main looper.
        getFragmentManager().beginTransaction().replace(R.id.fl_main_pics, PicFragment.getInstance(page)).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_main_previous:
                // Previous does nothing on page 0. Likewise, next at page 10 leaves the index at
                // 10 and does not rebuild the fragment.
                if (page > 0) {
                    page--;
                    showPage();
                }
                break;
            case R.id.btn_main_next:
                if (page < LAST_PAGE) {
                    page++;
                    showPage();
                }
                break;
            case R.id.btn_main_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btn_main_rank:
                toRankList();
                break;
            default:
                break;
        }
    }

    /**
     * 截屏作为排行榜的分享图片，向服务器查询排名后打开排行榜
     */
    private void toRankList() {
        // The screenshot is the size of the whole window. It is drawn on the UI thread before the
        // worker starts, because views can only be drawn from that thread.
        View decorView = getWindow().getDecorView();
        Bitmap screenShot = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(screenShot));
        utils.saveShareBitmap(screenShot);
        // Read before the thread starts; "1.0.0" is used when no version name is stored.
        final String versionName = (String) spUtils.getObject(getApplicationContext(), "versionName", "1.0.0");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This network call blocks, so it runs on the worker thread rather than the main
                // thread.
                final String rank = new SKNetworkSDK(getApplicationContext()).getClientRank(getApplicationContext(), "FruitPaiPaiPai", versionName);
                // An answer in brackets is an error; the page then falls back to the stored rank
                if (!rank.startsWith("[")) {
                    spUtils.putObject(getApplicationContext(), "rank", rank);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, RankListActivity.class);
                        // The raw answer, even an error in brackets, is forwarded; the rank list
                        // decides what to show.
                        intent.putExtra("rank", rank);
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
