package com.lordelin.fruitpaipaipai.mView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView of the KaTong font; the screens set its typeface from MainActivity.
 */
public class Font_KaTong_TextView extends TextView {

    public Font_KaTong_TextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; the others serve code.
     */
    public Font_KaTong_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Font_KaTong_TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
