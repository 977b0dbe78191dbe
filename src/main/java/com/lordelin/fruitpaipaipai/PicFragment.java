/*
 * Shows one page of fruit entries in a grid and plays their recorded names when an entry is
 * tapped. getInstance stores the page number in the arguments, and onAttach reads it back.
 * onCreateView then queries that page through FruitInfoDbManager, turns each row into a FruitInfo
 * plus parallel names and points lists, pads the list with placeholder entries and binds it
 * through Adapter_MyGridView. A tap or long press on an entry with positive points looks up its
 * FruitVoice in MainActivity.voiceMap by name and plays a chain of sounds on the shared
 * FruitPostActivity.mediaPlayer. A long press also opens MotherDictionaryActivity.
 */
package com.lordelin.fruitpaipaipai;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lordelin.fruitpaipaipai.bean.FruitInfo;
import com.lordelin.fruitpaipaipai.bean.FruitVoice;
import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;
import com.lordelin.fruitpaipaipai.mView.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PicFragment extends Fragment {
    private final String TAG = "TAG";
    /**
     * Static, so it is shared by every instance: this class only writes it, setting it false just
     * before a long press opens the dictionary screen and back to true in onPause.
     */
    public static Boolean flag = true;
    private View view;
    /**
     * Page number taken from the arguments; it stays 0 when no arguments were set, so page 0 is
     * queried.
     */
    private int index;
    private ArrayList<FruitInfo> list_data = new ArrayList<>();
    private MyGridView mGridView;
    private Adapter_MyGridView adapterGridView;
    private FruitInfoDbManager fruitInfoManager;
    /**
     * names and points are filled in step with list_data from the cursor, so grid position i maps
     * to names.get(i) for real rows; padding is added only to list_data, so these two lists can be
     * shorter than the grid.
     */
    private List<String> names = new ArrayList<>();
    private List<Integer> points = new ArrayList<>();

    public PicFragment() {
    }

    // 传递当前页
    public static PicFragment getInstance(int index) {
        PicFragment myFragment = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();// 获得参数
        if (bundle != null) {
            index = bundle.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pic, container, false);
        fruitInfoManager = new FruitInfoDbManager(getContext());
        mGridView = (MyGridView) view.findViewById(R.id.gridView);

        Log.i(TAG, "index: " + index);
        Cursor cursor = fruitInfoManager.getFruitInfoByPage(index);
        int count = 0;
        // list_data, names and points are cleared on each view creation, so a view built again for
        // the same instance holds only the rows read now.
        list_data.clear();
        names.clear();
        points.clear();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("chineseName"));
            int postId = cursor.getInt(cursor.getColumnIndex("fruitPost"));
            int star = cursor.getInt(cursor.getColumnIndex("starCount"));
            int point = cursor.getInt(cursor.getColumnIndex("fruitPoint"));
            int isFirst = cursor.getInt(cursor.getColumnIndex("isFirstScan"));
            count++;

            names.add(name);
            points.add(point);
            list_data.add(new FruitInfo(name, star, point, postId, isFirst));
        }
        // All rows are copied into the lists before the cursor is closed, so nothing below touches
        // the cursor.
        cursor.close();

        // 不足一页时用空项补齐
        if (list_data.size() < 6) {
            if (index == 10) {
                list_data.add(new FruitInfo("NULL", 0, 0, 0, 0));
            } else {
                int num = 6 - list_data.size();
                for (int i = 0; i < num; i++) {
                    list_data.add(new FruitInfo("NULL", 0, 0, 0, 0));
                }
            }
        }

        // Called only after padding, so the adapter is built over the final list of cells.
        dealData();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries with positive points react, which excludes placeholders;
                // names.get(position) is reached only in that case, so a placeholder position
                // beyond the end of names is never read.
                if (list_data.get(position).getFruitPoint() > 0) {
                    Log.e(TAG, "onItemClick: item的点击事件：" + position);
                    FruitVoice fruitVoice = MainActivity.voiceMap.get(PicFragment.this.names.get(position));
                    // The three ids are played in order: Chinese name, English name, then the info
                    // clip.
                    playThreeVoice(fruitVoice.getChineseName(), fruitVoice.getEnglishName(), fruitVoice.getInfo());
                }
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (list_data.get(position).getFruitPoint() > 0) {
                    FruitVoice fruitVoice = MainActivity.voiceMap.get(PicFragment.this.names.get(position));
                    PicFragment.this.playTwoVoice(fruitVoice.getChineseName(), fruitVoice.getEnglishName());
                    // Cleared before startActivity; this fragment's onPause sets it back to true
                    // when the new activity covers it.
                    flag = false;
                    Intent intent = new Intent(getContext(), MotherDictionaryActivity.class);
                    intent.putExtra("fruitName", PicFragment.this.names.get(position));
                    startActivity(intent);
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire for the same touch.
                return true;
            }
        });

        return view;
    }


    /**
     * Builds a new adapter over list_data and attaches it to the grid each time the view is
     * created.
     */
    private void dealData() {
        adapterGridView = new Adapter_MyGridView(list_data, getContext());
        mGridView.setAdapter(adapterGridView);
    }

    public void playThreeVoice(final int voice_id1, final int voice_id2, final int voice_id3) {

        // Stopping first cuts off a clip still playing from an earlier tap; reset then returns the
        // player to the idle state that setDataSource requires.
        if (FruitPostActivity.mediaPlayer.isPlaying()) {
            FruitPostActivity.mediaPlayer.stop();
        }
        try {
            FruitPostActivity.mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            Log.e(TAG, "playThreeVoice: " + uri );
            FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
            // prepare is synchronous, so start can follow at once; any failure is caught below and
            // no listener is installed.
            FruitPostActivity.mediaPlayer.prepare();
            FruitPostActivity.mediaPlayer.start();
            // Since the player is shared, this replaces the listener of any earlier chain, so an
            // older sequence does not continue after the new one.
            FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Runs when the first clip ends: reset brings the player back to idle so
                        // the second resource can be loaded.
                        FruitPostActivity.mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        Log.e(TAG, "playThreeVoice: " + uri );
                        FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                        FruitPostActivity.mediaPlayer.prepare();
                        FruitPostActivity.mediaPlayer.start();
                        FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                    FruitPostActivity.mediaPlayer.reset();
                                    Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id3);
                                    Log.e(TAG, "playThreeVoice: " + uri );
                                    FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                                    FruitPostActivity.mediaPlayer.prepare();
                                    FruitPostActivity.mediaPlayer.start();
                                    FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // Stopping ends the chain; the next play call's reset
                                            // brings the player back to idle.
                                            if (FruitPostActivity.mediaPlayer != null){
                                                FruitPostActivity.mediaPlayer.stop();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same chain as playThreeVoice cut to two sounds; the long press uses it for the Chinese and
     * English names before opening the dictionary screen.
     */
    public void playTwoVoice(final int voice_id1, final int voice_id2) {

        if (FruitPostActivity.mediaPlayer.isPlaying()) {
            FruitPostActivity.mediaPlayer.stop();
        }
        try {
            FruitPostActivity.mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            Log.e(TAG, "playThreeVoice: " + uri );
            FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
            FruitPostActivity.mediaPlayer.prepare();
            FruitPostActivity.mediaPlayer.start();
            FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        FruitPostActivity.mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        Log.e(TAG, "playThreeVoice: " + uri );
                        FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                        FruitPostActivity.mediaPlayer.prepare();
                        FruitPostActivity.mediaPlayer.start();
                        FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (FruitPostActivity.mediaPlayer != null){
                                    FruitPostActivity.mediaPlayer.stop();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        // Reset before super.onPause so the flag is true again whenever this fragment leaves the
        // foreground, including after a long press opened another activity.
        flag = true;
        super.onPause();
    }
}
