/*
 * A GridView with only the three standard constructors, so it can be inflated from layout XML or
 * built in code. It adds no behaviour of its own.
 */
package com.lordelin.fruitpaipaipai.mView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of one page of fruit cards.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
