/*
 * Declares the operations of a rising-number view: a duration, a target value or a from/to range
 * in int or float form, an end listener typed by NumberTextView, and start.
 */
package com.lordelin.fruitpaipaipai.mView;

/**********************************************
 * 类描述: 数字动画效果接口
 *************************************************/
public interface IRiseNumber {

    void setDuration(long duration);

    void withNumber(int number);

    void withNumber(float number);

    void setFromAndEndNumber(int fromNumber, int toNumber);

    void setFromAndEndNumber(float fromNumber, float toNumber);

    void setOnEndListener(NumberTextView.EndListener endListener);

    void start();

}
