/*
 * Shows the about screen: it reads the stored version name from shared preferences and shows it
 * with a "V" prefix, then closes when the back arrow is tapped.
 */
package com.lordelin.fruitpaipaipai;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lordelin.fruitpaipaipai.myApplication.FPPApplication;
import com.lordelin.fruitpaipaipai.utils.SPUtils;

/**
 * 用途：关于我们
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content, so this
        // call cannot move below the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        FPPApplication.getInstance().addActivity(this);
        // When no version name has been stored yet, the default "1.0.0" is returned and the label
        // reads "V1.0.0".
        String versionName = (String) new SPUtils().getObject(getApplicationContext(), "versionName", "1.0.0");
        ((TextView) f(R.id.tv_about_versionName)).setText("V" + versionName);
        f(R.id.iv_about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
