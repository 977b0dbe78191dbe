/*
 * Robolectric tests for the main screen's card pages and the dictionary screen. setUp prepares the
 * phone and runs the splash first. It then gives 芒果, 榴莲 and 蓝莓 points, stars and dates, fixes
 * every sound at 100 ms, and opens the main screen without the tips page. The tests read the page
 * through the grid's adapter, the shared FruitPostActivity player and the intents the main screen
 * starts. After every tap they drain the main looper, because fragment commits and the steps from
 * one sound to the next run from it.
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
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.lordelin.fruitpaipaipai.bean.FruitInfo;
import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * On a phone whose earlier install left three fruits with points: the fruit card pages that
 * speak, and the fruit dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The splash runs before the points are written, and the points are written before the
        // main screen opens, so the first page is built from the changed data.
        app = Phone.setUp();
        Phone.runSplash();
        FruitInfoDbManager fruits = new FruitInfoDbManager(app);
        fruits.updateFruitPoint("芒果", 60, "2026-01-03 10:00:00");
        // 芒果 gets two stars; 榴莲 and 蓝莓 get one each, with 榴莲 carrying the later date.
        fruits.updateFruitStarCount(2, "芒果");
        fruits.updateFruitPoint("榴莲", 30, "2026-01-02 10:00:00");
        fruits.updateFruitStarCount(1, "榴莲");
        fruits.updateFruitPoint("蓝莓", 30, "2026-01-01 10:00:00");
        fruits.updateFruitStarCount(1, "蓝莓");
        // Every sound lasts 100 ms on the phone's player
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // isFirstInto is false, so no tips screen is started, and the queue of started intents
        // stays empty for the assertNull in the long-press test.
        main = Phone.open(new Intent(app, MainActivity.class).putExtra("isFirstInto", false));
        // Running what is due now carries out the first fragment commit, so the grid exists before
        // any test looks for it.
        idle(Duration.ZERO);
    }

    @Test
    public void pagesShowSixFruitsByStarsDateAndPriority() {
        // At equal stars the test expects 蓝莓, the earlier date, ahead of 榴莲. The three unscored
        // fruits fill the rest of the page.
        assertEquals(Arrays.asList("芒果", "蓝莓", "榴莲", "苹果", "梨", "香蕉"), names());
        // There are eleven clicks but the last page is 10, so the last click also checks that next
        // stops there.
        for (int page = 1; page <= 11; page++) {
            main.findViewById(R.id.btn_main_next).performClick();
            idle(Duration.ZERO);
        }
        // Six cards per page puts fruits 61 onward on page 10, which holds one fruit and one
        // "NULL" filler.
        assertEquals(Arrays.asList("火参果", "NULL"), names());
        // Previous goes back one page to the full page 9.
        main.findViewById(R.id.btn_main_previous).performClick();
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("醋栗", "粗皮柠檬", "红毛丹果", "仙人掌果", "佛手柑", "赖葡萄"), names());
    }

    @Test
    public void tappingAFruitWithPointsPlaysItsThreeSounds() {
        // Position 0 is 芒果, which has points, so the tap should play its three sounds.
        grid().performItemClick(null, 0, 0);
        List<DataSource> played = new ArrayList<>();
        // Each sound lasts 100 ms. Advancing 150 ms passes its end and lets the next one start,
        // and the source is captured before each advance.
        for (int sound = 0; sound < 3; sound++) {
            played.add(shadowOf(FruitPostActivity.mediaPlayer).getDataSource());
            idle(Duration.ofMillis(150));
        }
        assertEquals(Arrays.asList(raw(R.raw.mangguo), raw(R.raw.mangguo_mango), raw(R.raw.mangguo_info)), played);
        // After the third sound the player has stopped.
        assertFalse(FruitPostActivity.mediaPlayer.isPlaying());

        // Position 3 is 苹果, which has no points: nothing plays, and the player keeps the last 芒果
        // source.
        grid().performItemClick(null, 3, 3);
        assertFalse(FruitPostActivity.mediaPlayer.isPlaying());
        assertEquals(raw(R.raw.mangguo_info), shadowOf(FruitPostActivity.mediaPlayer).getDataSource());
    }

    @Test
    public void longPressOpensTheDictionaryWhichClosesFromBackgroundOrExit() throws Exception {
        // A long press on an unscored fruit starts no screen; one on 芒果 opens the dictionary for
        // it.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 3, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 0, 0);
        Intent toDictionary = shadowOf(main).getNextStartedActivity();
        assertEquals("芒果", toDictionary.getStringExtra("fruitName"));

        Activity dictionary = Phone.open(toDictionary);
        // Syllables are separated by tabs, and this name ends with a trailing tab.
        assertEquals("máng\tguǒ\t", text(dictionary, R.id.tv_mother_dictionary_fruitPinYin));
        assertEquals("芒果", text(dictionary, R.id.tv_mother_dictionary_fruitChineseName));
        assertEquals("mango", text(dictionary, R.id.tv_mother_dictionary_fruitEnglishName));
        assertEquals("芒果含有胡萝卜素和维生素C。", text(dictionary, R.id.tv_mother_dictionary_fruitNutritiveValue));
        assertEquals("有的人吃芒果会过敏，吃后要擦干净嘴巴。", text(dictionary, R.id.tv_mother_dictionary_fruitTips));
        // A tap on the content area leaves the dictionary open, while a tap on the surrounding
        // layout closes it.
        dictionary.findViewById(R.id.ll_motherDir_context).performClick();
        assertFalse(dictionary.isFinishing());
        dictionary.findViewById(R.id.rl_motherDir).performClick();
        assertTrue(dictionary.isFinishing());

        // The same intent is opened again because the first dictionary has already finished; this
        // time the exit icon closes it.
        Activity again = Phone.open(toDictionary);
        again.findViewById(R.id.iv_mother_dictionary_exit).performClick();
        assertTrue(again.isFinishing());

        // The page's view is built again after the stored order changed
        FruitInfoDbManager fruits = new FruitInfoDbManager(app);
        // 苹果 now has three stars and the newest date, so it is expected to move to the front.
        fruits.updateFruitPoint("苹果", 90, "2026-01-04 10:00:00");
        fruits.updateFruitStarCount(3, "苹果");
        Fragment page = main.getFragmentManager().findFragmentById(R.id.fl_main_pics);
        // Detaching and then attaching rebuilds the fragment's view without making a new fragment.
        // commitNow applies each step synchronously.
        main.getFragmentManager().beginTransaction().detach(page).commitNow();
        main.getFragmentManager().beginTransaction().attach(page).commitNow();
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 0, 0);
        // The first cell of the rebuilt page now belongs to 苹果.
        assertEquals("苹果", shadowOf(main).getNextStartedActivity().getStringExtra("fruitName"));
    }

    @Test
    public void dictionaryPinYinFixesItsSpecialNames() throws Exception {
        // The expected strings differ per name: 葡萄 and 石榴 end on a toneless syllable with no
        // trailing tab, while names ending in 果, and 金桔, keep the trailing tab.
        assertEquals("pú\ttao", pinYin("葡萄"));
        assertEquals("lài\tpú\ttao", pinYin("赖葡萄"));
        assertEquals("shí\tliu", pinYin("石榴"));
        // 参 is expected as shēn in both 火参果 and 人参果.
        assertEquals("huǒ\tshēn\tguǒ\t", pinYin("火参果"));
        assertEquals("rén\tshēn\tguǒ\t", pinYin("人参果"));
        assertEquals("jīn\tjú\t", pinYin("金桔"));
    }

    private String pinYin(String fruitName) throws Exception {
        // The dictionary is opened directly, carrying only the fruit name.
        Activity dictionary = Phone.open(new Intent(app, MotherDictionaryActivity.class).putExtra("fruitName", fruitName));
        return text(dictionary, R.id.tv_mother_dictionary_fruitPinYin);
    }

    private GridView grid() {
        // Looked up again on every call, so it always returns the grid of the page currently
        // shown.
        return (GridView) main.findViewById(R.id.gridView);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads names from the adapter, so "NULL" fillers are counted like real fruits.
        for (int i = 0; i < grid().getAdapter().getCount(); i++) {
            names.add(((FruitInfo) grid().getAdapter().getItem(i)).getFruitName());
        }
        return names;
    }

    private DataSource raw(int id) {
        // Builds the android.resource URI for a raw id, so the test can compare it with the
        // player's source by DataSource equality.
        return DataSource.toDataSource(app, Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + id));
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the given duration and runs everything that becomes
        // due; ZERO runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
