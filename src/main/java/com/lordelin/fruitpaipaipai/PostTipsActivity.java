/*
 * Shows a tips screen without a title bar and registers it with FPPApplication; its exit icon is
 * the only wired control.
 */
package com.lordelin.fruitpaipaipai;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;

public class PostTipsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_post_tips);
        FPPApplication.getInstance().addActivity(this);
        ImageView iv_exit = (ImageView) findViewById(R.id.iv_exit_postTips);
        // Finishing is the only action; no other view on this screen gets a handler.
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
