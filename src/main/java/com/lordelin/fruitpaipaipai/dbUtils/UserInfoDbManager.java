/*
 * Reads and writes the userInfo table through its own DbOpenHelper, treating the table as one
 * user's record. No update passes a where clause, so each rewrites that column in all rows; every
 * getter runs an unordered select of all rows, reads only the first and closes the cursor,
 * returning null or 0 when the table is empty. insertInfo is the only method that creates a row,
 * so getters see those defaults until it has run.
 */
package com.lordelin.fruitpaipaipai.dbUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 文件描述：本地用户数据库表操作类
 */
public class UserInfoDbManager {
    private DbOpenHelper helper;

    public UserInfoDbManager(Context context) {
        helper = new DbOpenHelper(context);
    }

    public void insertInfo(String imei, String userName, int level, String userTitle, int totalPoint, String installDate, int reduceNum, String lastLoginDay) {
        //拿到SQLiteDatabase 可读
        SQLiteDatabase db = helper.getReadableDatabase();
        //插入数据
        ContentValues values = new ContentValues();
        // The imei argument is stored in _id, the column getIMEI reads back.
        values.put("_id", imei);
        values.put("name", userName);
        values.put("level", level);
        values.put("userTitle", userTitle);
        values.put("totalPoint", totalPoint);
        values.put("installDate", installDate);
        values.put("reduceNum", reduceNum);
        values.put("lastLoginDay", lastLoginDay);
        // Adds a row on each call; since the updates hit every row and the getters read whichever
        // row comes first, more than one row leaves the getters' source row unspecified.
        db.insert("userInfo", null, values);
    }

    /**
     * 更新用户名
     */
    public void updateUserName(String userName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", userName);
        // With no where clause and no row present, nothing is updated and nothing is created, so
        // insertInfo must run first for the name to be stored.
        db.update("userInfo", cv, null, null);
    }

    /**
     * 更新用户等级称号
     */
    public void updateUserLevel(int level, String userTitle) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("level", level);
        cv.put("userTitle", userTitle);
        // level and userTitle are written in one update, so here they always change together.
        db.update("userInfo", cv, null, null);
    }

    /**
     * 更新用户总点数
     */
    public void updateTotalPoint(int totalPoint) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("totalPoint", totalPoint);
        // Overwrites the total rather than adding to it, so any sum has to be worked out before
        // this call.
        db.update("userInfo", cv, null, null);
    }

    /**
     * 更新减少的点数
     */
    public void updateReduceNum(int reduceNum) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("reduceNum", reduceNum);
        db.update("userInfo", cv, null, null);
    }

    /**
     * 更新最后登录时间
     */
    public void updateLastLoginDay(String day) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("lastLoginDay", day);
        db.update("userInfo", cv, null, null);
    }

    /**
     * 获取所有的userInfo
     */
    public Cursor getUserInfo() {
        //拿到SQLiteDatabase 可读
        SQLiteDatabase db = helper.getReadableDatabase();
        // Unordered select of the whole table; the caller must close the returned cursor.
        Cursor cursor = db.rawQuery("select * from userInfo", null);
        return cursor;
    }

    /**
     * 查询用户名
     */
    public String getUserName() {
        // Stays null when the table has no row.
        String userName = null;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            userName = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return userName;
    }

    /**
     * 查询用户IMEI号码
     */
    public String getIMEI() {
        String IMEI = null;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            IMEI = cursor.getString(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return IMEI;
    }

    /**
     * 查询用户等级
     */
    public int getUserLevel() {
        // The default 0 covers an empty table, so 0 cannot tell a missing user from a level-0 one.
        int level = 0;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            level = cursor.getInt(cursor.getColumnIndex("level"));
        }
        cursor.close();
        return level;
    }

    /**
     * 查询用户总点数
     */
    public int getTotalPoint() {
        int totalPoint = 0;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            totalPoint = cursor.getInt(cursor.getColumnIndex("totalPoint"));
        }
        cursor.close();
        return totalPoint;
    }

    /**
     * 查询最后登录时间
     */
    public String getLastLoginDate() {
        // Returns the text exactly as stored; no date parsing happens here.
        String lastLoginDate = null;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            lastLoginDate = cursor.getString(cursor.getColumnIndex("lastLoginDay"));
        }
        cursor.close();
        return lastLoginDate;
    }

    /**
     * 查询最初安装APP的时间
     */
    public String getInstallDate() {
        String installDate = null;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            installDate = cursor.getString(cursor.getColumnIndex("installDate"));
        }
        cursor.close();
        return installDate;
    }

    /**
     * 查询减少的点数
     */
    public int getReduceNum() {
        int reduceNum = 0;
        Cursor cursor = getUserInfo();
        if (cursor.moveToNext()) {
            reduceNum = cursor.getInt(cursor.getColumnIndex("reduceNum"));
        }
        cursor.close();
        return reduceNum;
    }
}
