/*
 * Plays one, two or three raw sound resources in sequence on a single MediaPlayer created with
 * each VoiceUtils instance. Each method resets the player, builds an android.resource URI from a
 * resource id, prepares and starts it synchronously, then chains the next sound from the
 * completion listener, with the last listener stopping the player. Because the player is shared, a
 * new call replaces the listener of any chain still running. Failures are printed and end the
 * chain at that step.
 */
package com.lordelin.fruitpaipaipai.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.tencent.open.utils.Global;

public class VoiceUtils {
    private Context context;
    private final String TAG = "VoiceUtils";
    /**
     * Public and created once in the constructor; nothing in this class releases it.
     */
    public MediaPlayer mediaPlayer;

    public VoiceUtils(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * It does not stop a playing clip first; reset alone moves the player back to idle so
     * setDataSource can follow.
     */
    public void playVoice(final int voice_id) {
        try {
            mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id);
            Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                }
            });
        } catch (Exception e) {
            // Errors from setDataSource or prepare are only printed, leaving the player in
            // whatever state the failing call left it until the next call resets it.
            e.printStackTrace();
        }
    }

    /**
     * Builds its URIs from Global.getPackageName() rather than a fixed package name, and loads
     * them with the context given to the constructor.
     */
    public void playTwoVoice(final int voice_id1, final int voice_id2) {
        try {
            mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + Global.getPackageName() + "/" + voice_id1);
            Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // On completion this loads the second id and then installs a final listener that stops
            // the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://" + Global.getPackageName() + "/" + voice_id2);
                        Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        mediaPlayer.setDataSource(context, uri);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.stop();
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
     * Loads all three sounds with Global.getContext() rather than the constructor context, but
     * uses the fixed package name in each URI. Example: ids a, b and c play as a, then b when a
     * completes, then c when b completes, then a stop.
     */
    public void playThreeVoice(final int voice_id1, final int voice_id2, final int voice_id3) {
        try {
            mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id1);
            mediaPlayer.setDataSource(Global.getContext(), uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mediaPlayer.reset();
                        Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id2);
                        mediaPlayer.setDataSource(Global.getContext(), uri);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The third sound replaces this listener with one that stops.
                                try {
                                    mediaPlayer.reset();
                                    Uri uri = Uri.parse("android.resource://com.lordelin.fruitpaipaipai/" + voice_id3);
                                    Log.e(TAG, "playVoice: " + "android.resource://com.lordelin.fruitpaipaipai/" + voice_id3);
                                    mediaPlayer.setDataSource(Global.getContext(), uri);
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                    // The chain ends after the third sound with a stop.
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mediaPlayer.stop();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    } catch (Exception e) {
                        // A failure loading the second sound ends the chain here, so the listener
                        // that would play the third is never installed.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
