/*
 * Guide screen: tapping start opens the main screen, forwarding the "isFirstInto" flag it was
 * launched with, and closes the guide.
 */
package com.lordelin.fruitpaipaipai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;

/**
 * 用途：引导页，点击开始进入主页面
 */
public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        FPPApplication.getInstance().addActivity(this);
        f(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                // The flag is passed on so the main screen can decide whether to show its tips
                // page. An intent without the flag forwards false.
                intent.putExtra("isFirstInto", getIntent().getBooleanExtra("isFirstInto", false));
                startActivity(intent);
                // Finishing here means that pressing back on the main screen does not return to
                // the guide.
                finish();
            }
        });
    }
}
