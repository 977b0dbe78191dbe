/*
 * Collects a feedback message and sends it to the server together with the stored user name, the
 * device model and the Android release. Sending runs on a new thread. The server's answer is then
 * posted back to the UI thread, shown as a toast, and the screen closes. The back arrow closes the
 * screen without sending.
 */
package com.lordelin.fruitpaipaipai;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.lordelin.fruitpaipaipai.dbUtils.UserInfoDbManager;
import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.Utils;
import com.lordelin.fruitspaipaipai.sknetwork.SKNetworkSDK;

/**
 * 用途：客户反馈，发送到服务器后关闭
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        FPPApplication.getInstance().addActivity(this);
        // Declared final so the click listener below can read it when the send button is tapped.
        final EditText et_message = (EditText) f(R.id.et_feedback_message);
        f(R.id.iv_feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        f(R.id.btn_feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message and user name are read on the UI thread before the worker starts.
                // Nothing checks the text, so an empty message is sent as it is.
                final String message = et_message.getText().toString();
                // Each tap starts its own thread, so a second tap before the answer arrives sends
                // the message again.
                final String userName = new UserInfoDbManager(getApplicationContext()).getUserName();
                // The server is reached off the main thread; its answer is shown back on it
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Whatever string the call returns is shown to the user unchanged.
                        final String answer = new SKNetworkSDK(getApplicationContext()).SKFRUITS_UploadFeedbackMessage(message, userName, Build.MODEL, Build.VERSION.RELEASE);
                        // The toast and finish touch the UI, so they are posted to the main thread
                        // instead of running on the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToast(getApplicationContext(), answer);
                                finish();
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
