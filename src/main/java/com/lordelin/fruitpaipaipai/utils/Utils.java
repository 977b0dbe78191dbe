/*
 * Gathers helpers for the app: date strings and an install-age count, a points formula,
 * level-to-title and level-to-icon lookups, a click debounce, bitmap save and read pairs, a
 * fruit-name to sound-resource table, a confidence-to-phrase lookup, an HTTP GET that reports
 * through a callback, and a single reused toast. Instance methods share lastClickTime and dir.
 * Debounce state therefore lives in each Utils object, while the three save/read pairs use fixed
 * file names in one folder on external storage. Static members share the lazily built confidence
 * map and one Toast with its Handler. Each read method returns null unless its matching save has
 * already written the file.
 */
package com.lordelin.fruitpaipaipai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.lordelin.fruitpaipaipai.R;
import com.lordelin.fruitpaipaipai.bean.FruitVoice;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Utils {
    /**
     * Confidence thresholds ordered from high to low. Built on the first getInfoByConfidence call
     * and then reused.
     */
    private static TreeMap<Integer, String> confidMap;
    /**
     * Time of the previous isFastClick call in ms. The starting value of 0 makes the first call
     * count as slow.
     */
    private long lastClickTime = 0;
    /**
     * Debounce window in milliseconds used by isFastClick.
     */
    private int spaceTime = 500;
    /**
     * Folder under the external storage root that holds every saved bitmap. Its path is fixed when
     * the instance is built.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FruitPaiPaiPai");

    /**
     * Formats today as year-month-day in the device's default time zone. A fresh formatter each
     * call avoids sharing a SimpleDateFormat, which isn't thread-safe.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Same as getDate, with hours, minutes and seconds added on a 24-hour clock.
     */
    public String getDateAndTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Both operands are int, so the division already truncates and floor changes nothing. For
     * example, reduceNum 10 and scanCount 2 give 90 / 3 = 30, and reduceNum 0 with scanCount 2
     * gives 100 / 3 = 33. A scanCount of -1 divides by zero and throws ArithmeticException.
     */
    public int getPointToAdd(int reduceNum, int scanCount) {
        return (int) Math.floor((100 - reduceNum) / (scanCount + 1));
    }


    /**
     * Counts whole days from installDate (yyyy-MM-dd) to today and folds them into a number that
     * restarts each 30-day period. Today is reparsed from its formatted string so both dates sit
     * at midnight and the count has no time-of-day part. Any parse failure or null input returns
     * 0.
     */
    public int dayOfReduce(String installDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date instalTime;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            instalTime = df.parse(installDate);
            d = new Date(System.currentTimeMillis());
            String str = formatter.format(d);
            Date currentTime = df.parse(str);

            // Milliseconds are divided by one day's length, and the cast drops any remainder.
            int days = (int) ((currentTime.getTime() - instalTime.getTime()) / (1000 * 60 * 60 * 24));
            int reduceNum = -1;
            int i = 1;
            // step through 30-day periods until the one containing days is found
            do {
                // Under 30 days the result is the day count itself. For example, 10 days gives 10.
                // An install date after today counts as 0 days.
                if (days < 30) {
                    reduceNum = Math.max(days, 0);
                } else if (days >= 30 * i && days < 30 * (i + 1)) {
                    // Inside this branch days / 30 equals i, so the result is (days mod 30) + i -
                    // 1. For example, 45 days matches i = 1 and gives 45 - 31 + 1 = 15. 60 days
                    // fails at i = 1, then at i = 2 gives 60 - 61 + 2 = 1. The smallest possible
                    // value is 0 (at 30 days), so this branch never yields -1 and the loop always
                    // ends.
                    reduceNum = days - (30 * i + 1) + days / 30;
                } else {
                    // Not in this period yet; -1 keeps the loop going with the next i.
                    reduceNum = -1;
                }
                i++;
            } while (reduceNum == -1);
            return reduceNum;


        } catch (Exception e) {
            return 0;
        }


    }


    /**
     * Maps levels 0 through 20 to a display title. Any other level, including negatives, returns
     * null, so callers must handle null.
     */
    public String getUserTitleName(int userLevel) {
        String userTitleName;


        if (userLevel == 0) {
            userTitleName = "水果幼儿生";
        } else if (userLevel == 1) {
            userTitleName = "水果小班生";
        } else if (userLevel == 2) {
            userTitleName = "水果中班生";
        } else if (userLevel == 3) {
            userTitleName = "水果大班生";
        } else if (userLevel == 4) {
            userTitleName = "水果学前班";
        } else if (userLevel == 5) {
            userTitleName = "水果一年级";
        } else if (userLevel == 6) {
            userTitleName = "水果二年级";
        } else if (userLevel == 7) {
            userTitleName = "水果三年级";
        } else if (userLevel == 8) {
            userTitleName = "水果四年级";
        } else if (userLevel == 9) {
            userTitleName = "水果五年级";
        } else if (userLevel == 10) {
            userTitleName = "水果六年级";
        } else if (userLevel == 11) {
            userTitleName = "水果初一生";
        } else if (userLevel == 12) {
            userTitleName = "水果初二生";
        } else if (userLevel == 13) {
            userTitleName = "水果初三生";
        } else if (userLevel == 14) {
            userTitleName = "水果高一生";
        } else if (userLevel == 15) {
            userTitleName = "水果高二生";
        } else if (userLevel == 16) {
            userTitleName = "水果高三生";
        } else if (userLevel == 17) {
            userTitleName = "水果大一生";
        } else if (userLevel == 18) {
            userTitleName = "水果大二生";
        } else if (userLevel == 19) {
            userTitleName = "水果大三生";
        } else if (userLevel == 20) {
            userTitleName = "水果大四生";
        } else {
            userTitleName = null;
        }
        return userTitleName;
    }

    /**
     * Uses the same level numbering as getUserTitleName and returns a mipmap resource id. Outside
     * 0 through 20 it returns 0, which is not a valid resource id.
     */
    public int getUserTitleIcon(int userLevel) {
        int userTitleIcon;
        if (userLevel == 0) {
            userTitleIcon = R.mipmap.plum_leaf_crab;
        } else if (userLevel == 1) {
            userTitleIcon = R.mipmap.wax_apple;
        } else if (userLevel == 2) {
            userTitleIcon = R.mipmap.mulberry;
        } else if (userLevel == 3) {
            userTitleIcon = R.mipmap.medlar;
        } else if (userLevel == 4) {
            userTitleIcon = R.mipmap.jackfruit;
        } else if (userLevel == 5) {
            userTitleIcon = R.mipmap.bergamot;
        } else if (userLevel == 6) {
            userTitleIcon = R.mipmap.rough_lemon;
        } else if (userLevel == 7) {
            userTitleIcon = R.mipmap.cherimoya;
        } else if (userLevel == 8) {
            userTitleIcon = R.mipmap.rambutan;
        } else if (userLevel == 9) {
            userTitleIcon = R.mipmap.lime;
        } else if (userLevel == 10) {
            userTitleIcon = R.mipmap.fig;
        } else if (userLevel == 11) {
            userTitleIcon = R.mipmap.olive_fruit;
        } else if (userLevel == 12) {
            userTitleIcon = R.mipmap.cactus_fruit;
        } else if (userLevel == 13) {
            userTitleIcon = R.mipmap.gooseberry;
        } else if (userLevel == 14) {
            userTitleIcon = R.mipmap.cucumis_metuliferus;
        } else if (userLevel == 15) {
            userTitleIcon = R.mipmap.salak;
        } else if (userLevel == 16) {
            userTitleIcon = R.mipmap.raspberry;
        } else if (userLevel == 17) {
            userTitleIcon = R.mipmap.momordica;
        } else if (userLevel == 18) {
            userTitleIcon = R.mipmap.loquat;
        } else if (userLevel == 19) {
            userTitleIcon = R.mipmap.ginseng_fruit;
        } else if (userLevel == 20) {
            userTitleIcon = R.mipmap.wintercherry;
        } else {
            userTitleIcon = 0;
        }
        return userTitleIcon;

    }

    /**
     * Reports true when this call comes within spaceTime (500 ms) of the previous one, and exactly
     * 500 ms counts as fast. lastClickTime is updated on every call, fast or not, so steady taps
     * 300 ms apart keep returning true. Callers sharing one Utils instance share one window.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > spaceTime) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Writes b as PNG data into userIcon.jpg in dir, replacing any earlier file; the quality of
     * 100 does not affect PNG output. When external storage is not mounted, nothing happens and b
     * is not recycled. After the write, whether or not it succeeded, b is recycled, so the caller
     * must not draw or reuse it.
     */
    public void saveBitmap(Bitmap b) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (dir.exists()) {//文件夹存在则删除
                // Only an empty folder is deleted; it is made again so the file below can be
                // written. A folder holding files stays.
                dir.delete();
                dir.mkdir();
            } else {//mkdirs:创建多级目录；mkdir():只能建立单层目录
                dir.mkdir();
            }
            FileOutputStream out = null;
            try {
                // The name ends in .jpg but the content is PNG. BitmapFactory decodes by content,
                // so readBitmap still reads it back.
                out = new FileOutputStream(dir + "/userIcon.jpg");
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            b.recycle();
        }
    }

    /**
     * Decodes userIcon.jpg as written by saveBitmap. Returns null when the file is missing or
     * BitmapFactory can't decode it.
     */
    public Bitmap readBitmap() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(dir + "/userIcon.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // This finally block runs after decodeStream has produced the bitmap, so closing the
            // stream doesn't affect the returned value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Same steps as saveBitmap, but for sharePic.jpg. The dir delete only succeeds on an empty
     * folder, so saving here leaves the other saved images in place.
     */
    public void saveShareBitmap(Bitmap b) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (dir.exists()) {
                dir.delete();
                dir.mkdir();
            } else {
                dir.mkdir();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dir + "/sharePic.jpg");
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            b.recycle();
        }
    }

    /**
     * Reads back sharePic.jpg from saveShareBitmap. Returns null when the file is absent or
     * undecodable.
     */
    public Bitmap readShareBitmap() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(dir + "/sharePic.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same steps as saveBitmap, writing shareToFriend.jpg, and b is recycled afterwards.
     */
    public void saveUrlToFriend(Bitmap b) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (dir.exists()) {//文件夹存在则删除
                dir.delete();
                dir.mkdir();
            } else {//mkdirs:创建多级目录；mkdir():只能建立单层目录
                dir.mkdir();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dir + "/shareToFriend.jpg");
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            b.recycle();
        }
    }

    /**
     * Reads shareToFriend.jpg from saveUrlToFriend. Returns null when the file is absent or
     * undecodable.
     */
    public Bitmap readUrlToFriend() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(dir + "/shareToFriend.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Builds a new map on every call, from a fruit's Chinese name to a FruitVoice holding three
     * raw audio resource ids. Callers that look up often should keep the result instead of calling
     * again. A lookup needs the exact key string; a name not listed gets null from get.
     */
    public static ArrayMap<String, FruitVoice> getVoice() {
        ArrayMap<String, FruitVoice> voiceMap = new ArrayMap<>();

        voiceMap.put("橘子", new FruitVoice(R.raw.juzi, R.raw.juzi_orange, R.raw.juzi_info));
        voiceMap.put("苹果", new FruitVoice(R.raw.pingguo, R.raw.pingguo_apple, R.raw.pingguo_info));
        voiceMap.put("芭乐", new FruitVoice(R.raw.bale, R.raw.bale_guava, R.raw.bale_info));
        voiceMap.put("菠萝", new FruitVoice(R.raw.boluo, R.raw.boluo_pineapple, R.raw.boluo_info));
        voiceMap.put("菠萝蜜", new FruitVoice(R.raw.boluomi, R.raw.boluomi_jackfruit, R.raw.boluomi_info));
        voiceMap.put("草莓", new FruitVoice(R.raw.caomei, R.raw.caomei_strawberry, R.raw.caomei_info));
        voiceMap.put("橙子", new FruitVoice(R.raw.chengzi, R.raw.chengzi_orange, R.raw.chengzi_info));
        voiceMap.put("丑橘", new FruitVoice(R.raw.chouju, R.raw.chouju_uglyorange, R.raw.chouju_info));
        voiceMap.put("醋栗", new FruitVoice(R.raw.culi, R.raw.culi_gooseberry, R.raw.culi_info));
        voiceMap.put("大枣", new FruitVoice(R.raw.dazao, R.raw.dazao_jujube, R.raw.dazao_info));
        voiceMap.put("番荔枝", new FruitVoice(R.raw.fanlizhi, R.raw.fanlizhi_cherimoya, R.raw.fanlizhi_info));
        voiceMap.put("橄榄果", new FruitVoice(R.raw.ganlanguo, R.raw.ganlanguo_olivefruit, R.raw.ganlanguo_info));
        voiceMap.put("姑娘果", new FruitVoice(R.raw.guniangguo, R.raw.guniangguo_wintercherry, R.raw.guniangguo_info));
        voiceMap.put("枸杞", new FruitVoice(R.raw.gouqi, R.raw.gouqi_medlar, R.raw.gouqi_info));
        voiceMap.put("哈密瓜", new FruitVoice(R.raw.hamigua, R.raw.hamigua_hamimelon, R.raw.hamigua_info));
        voiceMap.put("海棠果", new FruitVoice(R.raw.haitangguo, R.raw.haitangguo_plumleafcrab, R.raw.haitangguo_info));
        voiceMap.put("火龙果", new FruitVoice(R.raw.huolongguo, R.raw.huolongguo_pitaya, R.raw.huolongguo_info));
        voiceMap.put("蓝莓", new FruitVoice(R.raw.lanmei, R.raw.lanmei_blueberry, R.raw.lanmei_info));
        voiceMap.put("梨", new FruitVoice(R.raw.li, R.raw.li_pear, R.raw.li_info));
        voiceMap.put("李子", new FruitVoice(R.raw.lizi, R.raw.lizi_plum, R.raw.lizi_info));
        voiceMap.put("荔枝", new FruitVoice(R.raw.lizhi, R.raw.lizhi_litchi, R.raw.lizhi_info));
        voiceMap.put("榴莲", new FruitVoice(R.raw.liulian, R.raw.liulian_durian, R.raw.liulian_info));
        voiceMap.put("龙眼", new FruitVoice(R.raw.longyan, R.raw.longyan_longan, R.raw.longyan_info));
        voiceMap.put("芒果", new FruitVoice(R.raw.mangguo, R.raw.mangguo_mango, R.raw.mangguo_info));
        voiceMap.put("木瓜", new FruitVoice(R.raw.mugua, R.raw.mugua_papaya, R.raw.mugua_info));
        voiceMap.put("蜜瓜", new FruitVoice(R.raw.migua, R.raw.migua_honeydewmelon, R.raw.migua_info));
        voiceMap.put("柠檬", new FruitVoice(R.raw.ningmeng, R.raw.ningmeng_lemon, R.raw.ningmeng_info));
        voiceMap.put("牛油果", new FruitVoice(R.raw.niuyouguo, R.raw.niuyouguo_avocado, R.raw.niuyouguo_info));
        voiceMap.put("枇杷", new FruitVoice(R.raw.pipa, R.raw.pipa_loquat, R.raw.pipa_info));
        voiceMap.put("葡萄", new FruitVoice(R.raw.putao, R.raw.putao_grape, R.raw.putao_info));
        voiceMap.put("奇异果", new FruitVoice(R.raw.qiyiguo, R.raw.qiyiguo_kiwifruit, R.raw.qiyiguo_info));
        voiceMap.put("青柠", new FruitVoice(R.raw.qingning, R.raw.qingning_lime, R.raw.qingning_info));
        voiceMap.put("桑葚", new FruitVoice(R.raw.sangshen, R.raw.sangshen_mulberry, R.raw.sangshen_info));
        voiceMap.put("山楂", new FruitVoice(R.raw.shanzha, R.raw.shanzha_hawthorn, R.raw.shanzha_info));
        voiceMap.put("山竹", new FruitVoice(R.raw.shanzhu, R.raw.shanzhu_mangosteen, R.raw.shanzhu_info));
        voiceMap.put("蛇皮果", new FruitVoice(R.raw.shepiguo, R.raw.shepiguo_salak, R.raw.shepiguo_info));
        voiceMap.put("石榴", new FruitVoice(R.raw.shiliu, R.raw.shiliu_pomegranate, R.raw.shiliu_info));
        voiceMap.put("柿子", new FruitVoice(R.raw.shizi, R.raw.shizi_persimmon, R.raw.shizi_info));
        voiceMap.put("桃子", new FruitVoice(R.raw.taozi, R.raw.taozi_peach, R.raw.taozi_info));
        voiceMap.put("无花果", new FruitVoice(R.raw.wuhuaguo, R.raw.wuhuaguo_fig, R.raw.wuhuaguo_info));
        voiceMap.put("西瓜", new FruitVoice(R.raw.xigua, R.raw.xigua_watermelon, R.raw.xigua_info));
        voiceMap.put("西红柿", new FruitVoice(R.raw.xihongshi, R.raw.xihongshi_tomato, R.raw.xihongshi_info));
        voiceMap.put("香瓜", new FruitVoice(R.raw.xianggua, R.raw.xianggua_cantaloup, R.raw.xianggua_info));
        voiceMap.put("香蕉", new FruitVoice(R.raw.xiangjiao, R.raw.xiangjiao_banana, R.raw.xiangjiao_info));
        voiceMap.put("杏", new FruitVoice(R.raw.xing, R.raw.xing_apricot, R.raw.xing_info));
        voiceMap.put("杨桃", new FruitVoice(R.raw.yangtao, R.raw.yangtao_carambola, R.raw.yangtao_info));
        voiceMap.put("椰子", new FruitVoice(R.raw.yezi, R.raw.yezi_coconut, R.raw.yezi_info));
        voiceMap.put("樱桃", new FruitVoice(R.raw.yingtao, R.raw.yingtao_cherry, R.raw.yingtao_info));
        voiceMap.put("柚子", new FruitVoice(R.raw.youzi, R.raw.youzi_pomelo, R.raw.youzi_info));
        voiceMap.put("金桔", new FruitVoice(R.raw.jinju, R.raw.jinju_kumquat, R.raw.jinju_info));
        voiceMap.put("杨梅", new FruitVoice(R.raw.yangmei, R.raw.yangmei_waxberry, R.raw.yangmei_info));
        voiceMap.put("佛手柑", new FruitVoice(R.raw.foshougan, R.raw.foshougan_bergamot, R.raw.foshougan_info));
        voiceMap.put("赖葡萄", new FruitVoice(R.raw.laiputao, R.raw.laiputao_momordica, R.raw.laiputao_info));
        voiceMap.put("莲雾", new FruitVoice(R.raw.lianwu, R.raw.lianwu_waxapple, R.raw.lianwu_info));
        voiceMap.put("仙人掌果", new FruitVoice(R.raw.xianrenzhangguo, R.raw.xianrenzhangguo_cactusfruit, R.raw.xianrenzhangguo_info));
        voiceMap.put("百香果", new FruitVoice(R.raw.baixiangguo, R.raw.baixiangguo_passionfruit, R.raw.baixiangguo_info));
        voiceMap.put("粗皮柠檬", new FruitVoice(R.raw.cupiningmeng, R.raw.cupiningmeng_roughlemon, R.raw.cupiningmeng_info));
        voiceMap.put("红毛丹果", new FruitVoice(R.raw.hongmaodanguo, R.raw.hongmaodanguo_rambutan, R.raw.hongmaodanguo_info));
        voiceMap.put("火参果", new FruitVoice(R.raw.huoshenguo, R.raw.huoshenguo_cucumismetuliferus, R.raw.huoshenguo_info));
        voiceMap.put("人参果", new FruitVoice(R.raw.renshenguo, R.raw.renshenguo_ginsengfruit, R.raw.renshenguo_info));
        voiceMap.put("树莓", new FruitVoice(R.raw.shumei, R.raw.shumei_raspberry, R.raw.shumei_info));

        // Passes the entry count to Logs.e with an empty tag.
        Logs.e("", "getVoice: voiceMap的数量为：" + voiceMap.size());
        return voiceMap;
    }


    /**
     * Maps a minimum confidence to a phrase. The comparator reverses natural order so iteration
     * runs from 90 down to 35, and getInfoByConfidence relies on this to try the highest threshold
     * first. o2 - o1 cannot overflow with keys this small. The phrases keep the literal
     * placeholder text; nothing here substitutes a name into them.
     */
    private static TreeMap<Integer, String> getJudgeMap() {
        TreeMap<Integer, String> judgeMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        judgeMap.put(90, "我看绝对是[replace with object's name]！");
        judgeMap.put(85, "应该是[replace with object's name]！");
        judgeMap.put(75, "我觉得是[replace with object's name]！");
        judgeMap.put(65, "是[replace with object's name]吧。");
        judgeMap.put(55, "好像是[replace with object's name]。");
        judgeMap.put(45, "我猜测是[replace with object's name]。");
        judgeMap.put(35, "我不确定是不是[replace with object's name]。");
        return judgeMap;
    }


    /**
     * Returns the phrase for the highest threshold not above confidence. For example, 80 skips 90
     * and 85 and returns the 75 entry, while 100 returns the 90 entry. Anything below 35 falls
     * through to the fixed fallback text.
     */
    public static String getInfoByConfidence(int confidence) {
        if (confidMap == null) {
            confidMap = getJudgeMap();
        }
        for (Map.Entry<Integer, String> entry : confidMap.entrySet()) {
            if (confidence >= entry.getKey()) {
                return entry.getValue();
            }
        }
        return "我还不认识这个.";
    }

    /**
     * Receives the response body on success or the exception's text on failure through the same
     * method, so callers can't tell the two apart by type.
     */
    public interface PoemCallBack {
        void getResult(String result);
    }

    /**
     * Starts an asynchronous GET with OkGo and returns at once; the result arrives later through
     * poemCallBack. Caching is turned off, so each call goes to the network.
     */
    public static void getHtmlByOkGo(String url, final PoemCallBack poemCallBack) {
        OkGo.get(url) // 请求方式和请求url
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)  // 缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s 即为所需要的结果
                        Log.d("@@@", "s = " + s);
                        poemCallBack.getResult(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Lets the base class handle the error first, then logs it and forwards
                        // the error text.
                        super.onError(call, response, e);
                        Log.e("@@@", "error = " + e.toString());
                        poemCallBack.getResult(e.toString());
                    }
                });
    }

    /**
     * Created when the class loads, so it binds to that thread's Looper. The class must first be
     * used on a thread that has one, such as the main thread.
     */
    private static Handler mHandler = new Handler();
    /**
     * Hides the shared toast early. It is only posted after mToast has been set, so mToast is not
     * null when it runs.
     */
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * One Toast reused by every showToast call, so rapid calls change its text instead of queueing
     * new toasts. It keeps the Context from the first call.
     */
    private static Toast mToast;

    /**
     * Shows content for about 1.5 seconds, even though the toast is built with LENGTH_LONG,
     * because the delayed runnable cancels it.
     */
    public static void showToast(Context mContext, String content) {
        // Removing any pending hide first makes each call restart the 1500 ms window; otherwise an
        // earlier hide could cut a new message short.
        mHandler.removeCallbacks(hideToastRunnable);
        if (null != mToast) {
            mToast.setText(content);
        } else {
            mToast = Toast.makeText(mContext, content, Toast.LENGTH_LONG);
        }
        mHandler.postDelayed(hideToastRunnable, 1500);
        mToast.show();
    }
}
