package com.lordelin.fruitpaipaipai;

import android.app.Activity;
import android.view.View;

/**
 * Base of every screen; screens remove the title bar themselves with requestWindowFeature.
 */
public class BaseActivity extends Activity {

    /**
     * Short form of findViewById.
     */
    protected View f(int id) {
        // Callers cast this. It is null when the id is not in the current layout.
        return findViewById(id);
    }
}
