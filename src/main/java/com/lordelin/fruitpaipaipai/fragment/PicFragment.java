/*
 * Shows one page of fruit records in a grid and plays spoken clips when an item is tapped.
 * getInstance stores the page index in the arguments bundle, onAttach reads it back, and
 * onCreateView queries that page, fills three lists that share positions (records, names, points)
 * and binds the records to the grid adapter. A tap looks up the fruit's voice by name and plays
 * two or three clips through the static MediaPlayer held by FruitPostActivity, each clip started
 * from the previous clip's completion callback. A long press on a fruit with points opens
 * MotherDictionaryActivity, clearing the static flag first; onPause sets it back to true.
 */
package com.lordelin.fruitpaipaipai.fragment;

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

import com.lordelin.fruitpaipaipai.Adapter_MyGridView;
import com.lordelin.fruitpaipaipai.FruitPostActivity;
import com.lordelin.fruitpaipaipai.MainActivity;
import com.lordelin.fruitpaipaipai.MotherDictionaryActivity;
import com.lordelin.fruitpaipaipai.R;
import com.lordelin.fruitpaipaipai.bean.FruitInfo;
import com.lordelin.fruitpaipaipai.bean.FruitVoice;
import com.lordelin.fruitpaipaipai.dbUtils.FruitInfoDbManager;
import com.lordelin.fruitpaipaipai.mView.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PicFragment extends Fragment {
    private final String TAG = "PicFragment";
    private MyGridView mGridView;
    /**
     * Page rows in cursor order; an index here matches the same index in names and points and the
     * grid position the listeners receive.
     */
    private ArrayList<FruitInfo> list_data = new ArrayList<FruitInfo>();
    private FruitInfoDbManager fruitInfoManager;
    private Adapter_MyGridView adapterGridView;
    private int index;
    private View view;
    private List<String> names = new ArrayList<>();
    private List<Integer> points = new ArrayList<>();
    /**
     * Static, so shared by every PicFragment: false only from a long-press launch until the next
     * onPause of any instance.
     */
    public static Boolean flag=true;
    /**
     * Passes the page index through the arguments bundle instead of a constructor, so the value is
     * still there when the framework re-creates the fragment.
     */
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
        // With no arguments, index keeps its default of 0 and page 0 is queried.
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_pic,container,false);

        fruitInfoManager=new FruitInfoDbManager(getContext());
        mGridView=(MyGridView)view.findViewById(R.id.gridView);

        Log.i("TAG","index: "+index);
        // The loop reads five columns by name; getColumnIndex returns -1 for a name absent from
        // the query result.
        Cursor cursor=fruitInfoManager.getFruitInfoByPage(index);
        // list_data, names and points are cleared here, so a second view creation looks positions
        // up in the rows read now.
        list_data.clear();
        names.clear();
        points.clear();
        int len=0;
        while(cursor.moveToNext()){
            String chineseName=cursor.getString(cursor.getColumnIndex("chineseName"));
            int fruitPost=cursor.getInt(cursor.getColumnIndex("fruitPost"));
            int starCount=cursor.getInt(cursor.getColumnIndex("starCount"));
            int fruitPoint =cursor.getInt(cursor.getColumnIndex("fruitPoint"));
            int isFirstScan=cursor.getInt(cursor.getColumnIndex("isFirstScan"));
            names.add(chineseName);
            points.add(fruitPoint);
            len++;
            list_data.add(new FruitInfo(chineseName,starCount,fruitPoint,fruitPost,isFirstScan));
        }
        // Closed once every row has been copied; the lists hold the data from here on.
        cursor.close();
        if (list_data.size() < 6) {
        }

        dealData();

        // position indexes names and list_data directly, so the adapter must show items in the
        // same order as list_data.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each name on the page needs an entry in voiceMap, which is keyed by Chinese
                // name; the result is used below without a null check.
                FruitVoice fruitVoice = MainActivity.voiceMap.get(names.get(position));
                // Fruits with more than zero points also get the clip from getInfo; at zero or
                // below only the two name clips play.
                if(list_data.get(position).getFruitPoint()>0) {
                    Log.e(TAG, "onItemClick: item的点击事件：" + position);
                    playThreeVoice(fruitVoice.getChineseName(), fruitVoice.getEnglishName(), fruitVoice.getInfo());
                }else{
                    playTwoVoice(fruitVoice.getChineseName(),fruitVoice.getEnglishName());
                }
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true in both branches consumes the long press, so onItemClick does not
                // also fire; items without points open nothing.
                if(list_data.get(position).getFruitPoint()>0){
                    // Cleared before startActivity.
                    flag=false;
                    Intent intent=new Intent(getContext(),MotherDictionaryActivity.class);
                    intent.putExtra("fruitName",names.get(position));
                    startActivity(intent);
                }
                return true;
            }
        });
        return view;
    }


    private void dealData(){
        adapterGridView=new Adapter_MyGridView(list_data,getContext());
        mGridView.setAdapter(adapterGridView);
    }

    /**
     * Plays three raw resources one after another on the shared player: each completion listener
     * resets the player, loads the next id and starts it. Example: ids a, b, c play a, then b when
     * a completes, then c, and the last listener stops the player. A failing step is printed and
     * ends the chain.
     */
    public void playThreeVoice(final int voice_id1, final int voice_id2, final int voice_id3) {
        try {
            // Stopping and then resetting drops any clip still playing, including one from an
            // earlier chain; reset returns the player to the idle state that setDataSource
            // requires.
            if (FruitPostActivity.mediaPlayer.isPlaying()) {
                FruitPostActivity.mediaPlayer.stop();
            }
            FruitPostActivity.mediaPlayer.reset();
            // The id is appended to an android.resource URI for the app package, so each voice id
            // must be a resource id in that package.
            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            Log.e(TAG, "playThreeVoice: " + uri);
            FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
            // prepare is synchronous and blocks the calling thread until the clip is ready.
            FruitPostActivity.mediaPlayer.prepare();
            FruitPostActivity.mediaPlayer.start();
            // Each chained step installs a new listener that replaces the previous one, so a
            // completion triggers only the next step.
            FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        FruitPostActivity.mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        Log.e(TAG, "playThreeVoice: " + uri);
                        FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                        FruitPostActivity.mediaPlayer.prepare();
                        FruitPostActivity.mediaPlayer.start();
                        FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                    FruitPostActivity.mediaPlayer.reset();
                                    Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id3);
                                    Log.e(TAG, "playThreeVoice: " + uri);
                                    FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                                    FruitPostActivity.mediaPlayer.prepare();
                                    FruitPostActivity.mediaPlayer.start();
                                    FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // Stopping after the last clip leaves the player in a
                                            // state that the reset at the next tap can clear.
                                            if (FruitPostActivity.mediaPlayer != null) {
                                                FruitPostActivity.mediaPlayer.stop();
                                            }
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same chain as playThreeVoice, ending after the second clip.
     */
    public void playTwoVoice(final int voice_id1,final int voice_id2){
        try {
            if (FruitPostActivity.mediaPlayer.isPlaying()) {
                FruitPostActivity.mediaPlayer.stop();
            }
            FruitPostActivity.mediaPlayer.reset();

            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            Log.e(TAG, "playThreeVoice: " + uri);
            FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
            FruitPostActivity.mediaPlayer.prepare();
            FruitPostActivity.mediaPlayer.start();
            FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        FruitPostActivity.mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        Log.e(TAG, "playThreeVoice: " + uri);
                        FruitPostActivity.mediaPlayer.setDataSource(getContext(), uri);
                        FruitPostActivity.mediaPlayer.prepare();
                        FruitPostActivity.mediaPlayer.start();
                        FruitPostActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (FruitPostActivity.mediaPlayer != null) {
                                    FruitPostActivity.mediaPlayer.stop();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Restores the default whenever this fragment pauses, for example when the activity opened
        // by a long press covers it.
        flag=true;
        super.onPause();
    }
}
