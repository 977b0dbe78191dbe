/*
 * A TextView that counts from a start value to an end value over a set time. The setters only
 * store the range, the number type, the duration and the end listener, and nothing moves until
 * start(). Each call to start() builds a new ValueAnimator from the values current at that moment.
 * Int ranges show whole numbers, float ranges show two decimals, and the listener runs when the
 * count ends.
 */
package com.lordelin.fruitpaipaipai.mView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**********************************************
 * 类描述: 数字从起始值增长到结束值的TextView
 *************************************************/
public class NumberTextView extends TextView implements IRiseNumber {

    /**
     * Which display applies is decided by whichever setFromAndEndNumber overload ran last; before
     * any call the type is INT.
     */
    private static final int INT = 1;
    private static final int FLOAT = 2;

    /**
     * Both ends are stored as float for either type, and start() casts them back to int for INT
     * ranges.
     */
    private float fromNumber;
    private float number;
    /**
     * The length of the count in milliseconds; 1500 gives a 1.5 second count unless setDuration
     * changes it.
     */
    private long duration = 1500;
    private int numberType = INT;
    private EndListener mEndListener;

    /**
     * 数字增长结束的回调
     */
    public interface EndListener {
        void onEndFinish();
    }

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void withNumber(int number) {
        // The count always starts from 0; withNumber(80) shows 0 climbing to 80 over the current
        // duration.
        setFromAndEndNumber(0, number);
    }

    @Override
    public void withNumber(float number) {
        setFromAndEndNumber(0f, number);
    }

    @Override
    public void setFromAndEndNumber(int fromNumber, int toNumber) {
        this.fromNumber = fromNumber;
        this.number = toNumber;
        // Calling an int overload after a float one switches the display back to whole numbers.
        numberType = INT;
    }

    @Override
    public void setFromAndEndNumber(float fromNumber, float toNumber) {
        this.fromNumber = fromNumber;
        this.number = toNumber;
        numberType = FLOAT;
    }

    @Override
    public void setOnEndListener(EndListener endListener) {
        mEndListener = endListener;
    }

    @Override
    public void start() {
        ValueAnimator valueAnimator;
        if (numberType == INT) {
            valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        } else {
            valueAnimator = ValueAnimator.ofFloat(fromNumber, number);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                // Floats are shown with two decimals, ints as they are
                setText(numberType == INT ? value.toString() : String.format("%.2f", (Float) value));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the count ends, so one set after start() is still
                // called; with none set, nothing happens.
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        // A second start() does not cancel an earlier animator, so both update the text until each
        // one ends.
        valueAnimator.start();
    }
}
