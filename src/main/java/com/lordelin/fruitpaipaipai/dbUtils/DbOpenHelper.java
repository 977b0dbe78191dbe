package com.lordelin.fruitpaipaipai.dbUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 文件描述：本地数据库，水果表fruitInfo和用户表userInfo
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "FruitPaiPaiPai.db";

    /**
     * Only hands the context on: the managers are built in field initialisers, before an activity
     * has its base context, and the database is opened later.
     */
    public DbOpenHelper(Context context) {
        // Version 1 means onCreate runs only when no database file exists, and onUpgrade is never
        // called while this stays 1.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table fruitInfo(_id integer primary key autoincrement, chineseName varchar, englishName varchar, easyInfo varchar, fruitNutrition varchar, fruitTips varchar, fruitPic integer, fruitPost integer, fruitPoint integer, starCount integer, scanCount integer, isFirstScan integer, lastDate varchar, priority integer)");
        // userInfo is keyed by a text id, not an autoincrement row.
        db.execSQL("create table userInfo(_id text primary key, name varchar, level integer, userTitle varchar, totalPoint integer, installDate varchar, reduceNum integer, lastLoginDay varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Columns are added by the splash's migrations, keyed on the stored versionCode.
    }
}
