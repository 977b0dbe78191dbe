/*
 * Plain holder for one fruit's name and four int values (star, point, post and isFisrtScan), set
 * together by the constructor and read or replaced one at a time through getters and setters; it
 * has no checks, so a null name or a negative int is stored as given.
 */
package com.lordelin.fruitpaipaipai.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive int, both serializable, so default Java serialization
 * covers the whole object.
 */
public class FruitInfo implements Serializable {
    private String fruitName;
    private int fruitStar;
    private int fruitPoint;
    private int fruitPost;
    private int isFisrtScan;

    public FruitInfo(String fruitName, int fruitStar, int fruitPoint, int fruitPost, int isFisrtScan) {
        this.fruitName = fruitName;
        this.fruitStar = fruitStar;
        this.fruitPoint = fruitPoint;
        this.fruitPost = fruitPost;
        this.isFisrtScan = isFisrtScan;
    }

    public String getFruitName() {
        return fruitName;
    }

    public void setFruitName(String fruitName) {
        this.fruitName = fruitName;
    }

    public int getIsFisrtScan() {
        return isFisrtScan;
    }

    public void setIsFisrtScan(int isFisrtScan) {
        this.isFisrtScan = isFisrtScan;
    }

    public int getFruitPoint() {
        return fruitPoint;
    }

    public void setFruitPoint(int fruitPoint) {
        this.fruitPoint = fruitPoint;
    }

    public int getFruitPost() {
        return fruitPost;
    }

    public void setFruitPost(int fruitPost) {
        this.fruitPost = fruitPost;
    }

    public int getFruitStar() {
        return fruitStar;
    }

    public void setFruitStar(int fruitStar) {
        this.fruitStar = fruitStar;
    }
}
