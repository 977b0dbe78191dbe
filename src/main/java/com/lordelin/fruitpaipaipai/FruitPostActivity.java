package com.lordelin.fruitpaipaipai;

import android.media.MediaPlayer;

/**
 * Holds the one player on which the fruit card pages play every sound; it is made when the class
 * is first used, before the first tap reaches it.
 */
public class FruitPostActivity {

    /**
     * Static, so it outlives every activity, and all pages reach the same instance.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
}
