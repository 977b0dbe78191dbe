/*
 * Mutable holder for three int values, chineseName, englishName and info, set together by the
 * constructor and exposed through getters and setters with no checks.
 */
package com.lordelin.fruitpaipaipai.bean;

/**
 * Unlike FruitInfo it does not implement Serializable, so it cannot go through Java serialization
 * as is.
 */
public class FruitVoice {
    private int chineseName;
    private int englishName;
    private int info;

    public FruitVoice(int chineseName, int englishName, int info) {
        this.chineseName = chineseName;
        this.englishName = englishName;
        this.info = info;
    }

    public int getChineseName() {
        return chineseName;
    }

    public void setChineseName(int chineseName) {
        this.chineseName = chineseName;
    }

    public int getEnglishName() {
        return englishName;
    }

    public void setEnglishName(int englishName) {
        this.englishName = englishName;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }
}
