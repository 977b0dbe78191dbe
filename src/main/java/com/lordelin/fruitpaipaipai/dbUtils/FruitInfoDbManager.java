/*
 * Reads and writes the fruitInfo table through a DbOpenHelper, with every lookup and update keyed
 * by chineseName. Writers update only rows whose chineseName matches, so an unknown name changes
 * nothing and adds no row; only insertInfo creates rows. Cursor methods leave closing to the
 * caller, while the single-value getters read the first row and close it themselves. addColumn and
 * addColubn_priority change the table layout and must each run once before anything reads lastDate
 * or priority, such as the paging query.
 */
package com.lordelin.fruitpaipaipai.dbUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordelin.fruitpaipaipai.utils.Logs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件描述：本地水果数据库表操作类
 */
public class FruitInfoDbManager {
    /**
     * Each manager opens its own DbOpenHelper from the given Context, and every method asks it for
     * the database again instead of keeping one.
     */
    private DbOpenHelper helper;

    public FruitInfoDbManager(Context context) {
        helper = new DbOpenHelper(context);
    }

    /**
     * Adds one fruit row, writing each argument to the column of the same name; it is the only
     * method here that creates fruit rows.
     */
    public void insertInfo(String chineseName, String englishName, String easyInfo, String fruitNutrition, String fruitTips, int fruitPic, int fruitPost, int fruitPoint, int starCount, int scanCount, int isFirstScan, String lastDate, int priority) {
        //拿到SQLiteDatabase 可读、可写
        SQLiteDatabase db = helper.getReadableDatabase();
        //插入数据
        ContentValues values = new ContentValues();
        values.put("chineseName", chineseName);
        values.put("englishName", englishName);
        values.put("easyInfo", easyInfo);
        values.put("fruitNutrition", fruitNutrition);
        values.put("fruitTips", fruitTips);
        values.put("fruitPic", fruitPic);
        values.put("fruitPost", fruitPost);
        values.put("fruitPoint", fruitPoint);
        values.put("starCount", starCount);
        values.put("scanCount", scanCount);
        values.put("isFirstScan", isFirstScan);
        values.put("lastDate", lastDate);
        values.put("priority", priority);
        db.insert("fruitInfo", null, values);
        Logs.i("SQLite", "插入数据成功");
    }

    /**
     * 更新点数
     */
    public void updateFruitPoint(String fruitName, int fruitPoint, String fruitLastDate) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fruitPoint", fruitPoint);
        cv.put("lastDate", fruitLastDate);
        // The name is bound as a ? argument and matched exactly; "" + fruitName turns a null name
        // into the text "null" rather than a null bind argument. Every row with that chineseName
        // gets the new values.
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /**
     * 更新星级
     */
    public void updateFruitStarCount(int starCount, String fruitName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("starCount", starCount);
        // starCount is the first key of the paging order, so a new value can move the fruit to
        // another page.
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /**
     * 更新统计次数
     */
    public void updateScanCount(int scanCount, String fruitName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("scanCount", scanCount);
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /**
     * 更新是否第一次识别
     */
    public void updateIsFirstScan(int IsFirstScan, String fruitName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("isFirstScan", IsFirstScan);
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /**
     * 清零所有水果的统计次数
     */
    public void clearAllFruitScanCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("scanCount", 0);
        // A null where clause makes update touch every row, so all counts become 0 in one
        // statement.
        db.update("fruitInfo", cv, null, null);
    }

    /**
     * 更新图片PicID
     */
    public void updateFruitPicID(String fruitName, int picID, int postID) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fruitPic", picID);
        cv.put("fruitPost", postID);
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /**
     * 获取所有的fruitInfo
     */
    public Cursor getAllFruitInfo() {
        //拿到SQLiteDatabase 可读可写
        SQLiteDatabase db = helper.getReadableDatabase();
        // Highest fruitPoint first, with ties in no fixed order; the cursor stays open and the
        // caller must close it.
        Cursor cursor = db.rawQuery("select * from fruitInfo order by fruitPoint desc", null);
        return cursor;
    }

    /**
     * 按名称获取fruitInfo
     */
    public Cursor getFruitInfoByName(String fruitName) {
        //拿到SQLiteDatabase 可读可写
        SQLiteDatabase db = helper.getReadableDatabase();
        // Returns every row with that exact chineseName; the getters below read only the first
        // one.
        Cursor cursor = db.rawQuery("select * from fruitInfo where chineseName = ?", new String[]{"" + fruitName});
        return cursor;
    }

    /**
     * 按分页获取fruitInfo 每页6个
     * order by 多个字段排序
     *
     * 　　desc表示采用降序方式排列
     * 　　asc表示采用升序方式排列。默认值为asc。
     *
     * 分页 limit <rows> offset <skip>
     * limit指定查询的记录数，offset用来指定查询的起始位置。（offset在后）。
     * 例如：limit 10 offset 0 和 limit 0，10意思一样，都表示从0位置开始，向下取10条数据
     * SQL查询分页数据的时候，第一页的偏移量为0，则第二页的偏移量是pagesize,第三页的为2*pagesize
     * 即第n页的偏移量为（n-1)*(pagesize)，
     * 那么SQL语句limit后面的第一个参数可以等式化下：pageindex = （n-1)*(pagesize)
     *
     */
    public Cursor getFruitInfoByPage(int pageIndex) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Six rows per page with pageIndex counting from 0: page 0 gives offset 0 (rows 1 to 6),
        // page 2 gives offset 12 (rows 13 to 18). Rows sort by starCount high to low, then
        // lastDate earliest first, then priority lowest first; lastDate's fixed yyyy-MM-dd
        // HH:mm:ss form makes text order equal time order.
        Cursor cursor = db.rawQuery("select * from fruitInfo order by starCount desc,lastDate, priority limit 6 offset " + pageIndex * 6, null);
        return cursor;
    }

    public int getScanCount(String fruitName) {
        int scanCount = 0;
        Cursor cursor = getFruitInfoByName(fruitName);
        // No matching row leaves the default 0, and the cursor is closed on both paths.
        if (cursor.moveToNext()) {
            scanCount = cursor.getInt(cursor.getColumnIndex("scanCount"));
        }
        cursor.close();
        return scanCount;
    }

    public int getFruitPoint(String fruitName) {
        int fruitPoint = 0;
        Cursor cursor = getFruitInfoByName(fruitName);
        // Same pattern as getScanCount: 0 is returned for an unknown fruit, so 0 cannot tell an
        // unknown fruit from one with no points.
        if (cursor.moveToNext()) {
            fruitPoint = cursor.getInt(cursor.getColumnIndex("fruitPoint"));
        }
        cursor.close();
        return fruitPoint;
    }

    public boolean dateBaseIsHave(String fruitName) {
        boolean isHave = false;
        Cursor cursor = getFruitInfoByName(fruitName);
        // True when at least one row has this chineseName; the row's contents are not read.
        if (cursor.moveToNext()) {
            isHave = true;
        }
        cursor.close();
        return isHave;
    }

    /*
    查询得到一共扫了多少中水果
     */
    public int getScanFruitCount() {
        int count = 0;
        Cursor cursor = getAllFruitInfo();
        // Walks every row and counts those with fruitPoint above 0; points 5, 0 and 3 give 2, and
        // rows with 0 or a negative value are skipped.
        while (cursor.moveToNext()) {
            int fruitPoint = cursor.getInt(cursor.getColumnIndex("fruitPoint"));
            if (fruitPoint > 0) {
                count++;
            }
        }
        cursor.close();
        return count;
    }


    public void addColumn() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // SQLite rejects adding a column that already exists and execSQL then throws, so this must
        // run only once per database.
        db.execSQL("ALTER TABLE fruitInfo ADD lastDate varchar;");
        // The fill runs after the ALTER because the new lastDate column starts as NULL in every
        // existing row.
        addAllDate();
    }

    public void addColubn_priority() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Same one-time rule as addColumn: the ALTER fails if priority already exists.
        db.execSQL("ALTER TABLE fruitInfo ADD priority Integer;");
        addAllPriority();
        ContentValues values = new ContentValues();
        values.put("starCount", -1);
        // Rows with fruitPoint 0 get starCount -1, below any count of 0 or more, so under the
        // paging query's starCount desc order they come after every fruit with a non-negative
        // count.
        db.update("fruitInfo", values, "fruitPoint = ?", new String[]{"" + 0});
    }

    private void addAllPriority() {
        // Fixed priorities 1 to 61, one update per name; a listed name with no row changes
        // nothing, and a row whose name is not listed keeps a NULL priority, which SQLite sorts
        // before any number in ascending order.
        updatePriorityByName("苹果", 1);
        updatePriorityByName("梨", 2);
        updatePriorityByName("香蕉", 3);
        updatePriorityByName("橘子", 4);
        updatePriorityByName("西瓜", 5);
        updatePriorityByName("桃子", 6);
        updatePriorityByName("橙子", 7);
        updatePriorityByName("葡萄", 8);
        updatePriorityByName("柚子", 9);
        updatePriorityByName("芭乐", 10);
        updatePriorityByName("菠萝", 11);
        updatePriorityByName("草莓", 12);
        updatePriorityByName("杏", 13);
        updatePriorityByName("香瓜", 14);
        updatePriorityByName("菠萝蜜", 15);
        updatePriorityByName("哈密瓜", 16);
        updatePriorityByName("火龙果", 17);
        updatePriorityByName("芒果", 18);
        updatePriorityByName("金桔", 19);
        updatePriorityByName("百香果", 20);
        updatePriorityByName("西红柿", 21);
        updatePriorityByName("柿子", 22);
        updatePriorityByName("石榴", 23);
        updatePriorityByName("丑橘", 24);
        updatePriorityByName("大枣", 25);
        updatePriorityByName("蓝莓", 26);
        updatePriorityByName("荔枝", 27);
        updatePriorityByName("木瓜", 28);
        updatePriorityByName("榴莲", 29);
        updatePriorityByName("龙眼", 30);
        updatePriorityByName("柠檬", 31);
        updatePriorityByName("樱桃", 32);
        updatePriorityByName("莲雾", 33);
        updatePriorityByName("枸杞", 34);
        updatePriorityByName("奇异果", 35);
        updatePriorityByName("李子", 36);
        updatePriorityByName("蜜瓜", 37);
        updatePriorityByName("山竹", 38);
        updatePriorityByName("牛油果", 39);
        updatePriorityByName("青柠", 40);
        updatePriorityByName("蛇皮果", 41);
        updatePriorityByName("椰子", 42);
        updatePriorityByName("山楂", 43);
        updatePriorityByName("杨桃", 44);
        updatePriorityByName("桑葚", 45);
        updatePriorityByName("枇杷", 46);
        updatePriorityByName("姑娘果", 47);
        updatePriorityByName("杨梅", 48);
        updatePriorityByName("树莓", 49);
        updatePriorityByName("无花果", 50);
        updatePriorityByName("海棠果", 51);
        updatePriorityByName("橄榄果", 52);
        updatePriorityByName("人参果", 53);
        updatePriorityByName("番荔枝", 54);
        updatePriorityByName("醋栗", 55);
        updatePriorityByName("粗皮柠檬", 56);
        updatePriorityByName("红毛丹果", 57);
        updatePriorityByName("仙人掌果", 58);
        updatePriorityByName("佛手柑", 59);
        updatePriorityByName("赖葡萄", 60);
        updatePriorityByName("火参果", 61);

    }

    private void updatePriorityByName(String fruitName, int priority) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("priority", priority);
        db.update("fruitInfo", cv, "chineseName = ?", new String[]{"" + fruitName});
    }

    /*
    增加日期，先获取所有的水果，再遍历修改
     */
    private void addAllDate() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = getAllFruitInfo();
        // The timestamp is taken once before the loop, so every row gets the same lastDate.
        String date = getDateAndTime();
        while (cursor.moveToNext()) {
            String fruitName = cursor.getString(cursor.getColumnIndex("chineseName"));
            ContentValues values = new ContentValues();
            values.put("lastDate", date);
            db.update("fruitInfo", values, "chineseName = ?", new String[]{"" + fruitName});
        }
        cursor.close();
    }

    /**
     * 获取本地时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String getDateAndTime() {
        // Uses the device's default time zone and zero-padded fields, so each result has 19
        // characters and sorts by time as text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

}
