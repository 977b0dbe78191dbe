package com.lordelin.fruitpaipaipai;

import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;

public class WelcomeActivity extends BaseActivity {

    /**
     * Starts true and is only cleared by a back-key press in onKeyDown. Nothing shown sets it back
     * to true.
     */
    private boolean Flag = true;

    /**
     * Built during field initialization, before onCreate, so the manager receives this activity as
     * its context before the activity is fully set up.
     */
    private FruitInfoDbManager fruitManager = new FruitInfoDbManager(this);

    /**
     * Writes a pair of drawable IDs (icon, picture) for each fruit name key. The name strings must
     * match the names the database already stores, or that row gets no picture. Resource IDs can
     * change between builds, which is why they are written from code rather than kept in the data.
     * Calling it again simply rewrites the same values.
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
        // This entry uses the *_ceng resources rather than orange/orange_pic, which the earlier
        // entry already uses. Keep the two keys distinct.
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
     * Returns the device ID from TelephonyManager. This needs the READ_PHONE_STATE permission, and
     * it can return null on devices without telephony. Callers must handle a null result.
     */
    public final String getIMEI(){

        String szImei = null;
        // getSystemService returns a plain Object here, so the cast to TelephonyManager is
        // required.
        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        szImei = TelephonyMgr.getDeviceId();

        return szImei;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses are caught only on ACTION_DOWN. This branch clears Flag and returns
        // false without calling super, so the Activity's own back handling is not started from
        // here and the key is reported as unhandled. Every other key, and the back key's
        // ACTION_UP, goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Flag = false;
            return false;
        } else
            return super.onKeyDown(keyCode, event);

    }


}
