/*
 * Stores and reads SDK data in a local SQLite database through one shared instance: page-visit
 * records in PAGE_INFO and app settings in APP_CONFIG. Every operation goes through getDatabase,
 * which builds the helper on first use and then asks it for a writable handle, so table creation
 * and upgrades run on the first access. Write and delete errors are printed and not rethrown. Both
 * query methods return null, not an empty result, when nothing matches or the query throws.
 */
package com.pelnovik.hezisdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.ActivityRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {

    /**
     * Created on the first getHelper call and reused afterwards; it is the object that opens and
     * migrates the database file.
     */
    private HzSDKDBHelper dbHelper;

    private SQLiteDatabase database;

    private Context context;

    /**
     * Process-wide singleton; it keeps whatever context the first getInstance call passed in.
     */
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot create two instances; a context passed after the first
     * call is ignored.
     */
    public static synchronized DatabaseManager getInstance(Context mContext) {
        if (instance == null) {
            instance = new DatabaseManager(mContext);
        }
        return instance;
    }

    public synchronized HzSDKDBHelper getHelper() {
        if (dbHelper == null)
            dbHelper = new HzSDKDBHelper(context);
        return dbHelper;
    }

    /**
     * Called before every statement; SQLiteOpenHelper keeps an opened database and hands the same
     * one back on later calls, so this does not open a new connection each time.
     */
    public synchronized SQLiteDatabase getDatabase() {
        database = getHelper().getWritableDatabase();
        return database;
    }

    /* 清空表数据 */
    public void deleteTable(String tableName) {
        // A null or empty name is a no-op. The name is spliced into the SQL text rather than
        // bound, so it has to be a literal table name such as PAGE_INFO.
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        String sql = "delete from " + tableName;
        try {
            getDatabase().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertPageInfo(ActivityRecord record) {
        // A null record writes nothing; a failed insert is printed and not rethrown.
        if (record == null) return;
        ContentValues values = new ContentValues();
        values.put("pageName", record.pageName);
        values.put("lastPage", record.lastPage);
        values.put("status", record.status);
        values.put("appLaunch", record.appLaunch);
        values.put("time", record.time);
        values.put("startTime", record.startTime);
        values.put("endTime", record.endTime);
        try {
            getDatabase().insert("PAGE_INFO", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param column 筛选的列
     * @param value  筛选的字段
     * @Description 查询app配置信息
     */
    public Map<String, String> queryAppConfig(String column, String value) {
        Map<String, String> config = null;
        Cursor cursor = null;
        String sql;
        // With an empty value the column argument is ignored and the whole table is queried
        // without a filter.
        if (TextUtils.isEmpty(value)) {
            sql = "select * from APP_CONFIG";
        } else {
            // Only value is bound as a parameter; column goes into the SQL text as given.
            sql = "select * from APP_CONFIG" + " where " + column + "=?";
        }
        try {
            if (TextUtils.isEmpty(value))
                cursor = getDatabase().rawQuery(sql, null);
            else {
                cursor = getDatabase().rawQuery(sql, new String[]{value});
            }
            // Only the first row the query returns is mapped; any later rows are ignored.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                config = new HashMap<String, String>();
                config.put("appKey", cursor.getString(cursor.getColumnIndex("appKey")));
                config.put("channel", cursor.getString(cursor.getColumnIndex("channel")));
                config.put("barColor", cursor.getString(cursor.getColumnIndex("barColor")));
                config.put("textColor", cursor.getString(cursor.getColumnIndex("textColor")));
                config.put("expire_time", cursor.getString(cursor.getColumnIndex("expire_time")));
                config.put("active", cursor.getString(cursor.getColumnIndex("active")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return config;
    }

    /**
     * @Description 插入app配置信息
     */
    public void insertAppConfig(String appKey, String channel, String barColor, String textColor) {
        // Concatenating with "" turns a null channel, barColor or textColor into the text "null",
        // while appKey is stored as given.
        ContentValues values = new ContentValues();
        values.put("appKey", appKey);
        values.put("channel", channel + "");
        values.put("barColor", barColor + "");
        values.put("textColor", textColor + "");
        // expire_time records the insert moment in milliseconds as text, and active always starts
        // at "0".
        values.put("expire_time", System.currentTimeMillis() + "");
        values.put("active", "0");
        try {
            getDatabase().insert("APP_CONFIG", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as deleteTable("PAGE_INFO").
     */
    public void clearPageInfo() {
        try {
            getDatabase().execSQL("delete from PAGE_INFO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param column  筛选的列
     * @param value   筛选的字段
     * @param orderBy 排序方式
     * @Description 根据条件查询表
     */
    public ArrayList<ActivityRecord> queryPageInfo(String column, String value, String orderBy) {
        Cursor cursor = null;
        ArrayList<ActivityRecord> pageInfos = null;
        String sql;
        if (TextUtils.isEmpty(value)) {
            // orderBy is appended right after the table name with no separator, so it must start
            // with a space, for example " order by time desc"; the filtered form already ends with
            // a space after the placeholder.
            sql = "select * from " + "PAGE_INFO" + (TextUtils.isEmpty(orderBy) ? "" : orderBy);
        } else {
            sql = "select * from " + "PAGE_INFO where " + column + "=? " + (TextUtils.isEmpty(orderBy) ? "" : orderBy);
        }
        try {
            if (TextUtils.isEmpty(value))
                cursor = getDatabase().rawQuery(sql, null);
            else {
                cursor = getDatabase().rawQuery(sql, new String[]{value});
            }
            // A result with no rows leaves pageInfos null instead of returning an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                pageInfos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ActivityRecord record = new ActivityRecord();
                    record.pageName = cursor.getString(cursor.getColumnIndex("pageName"));
                    record.lastPage = cursor.getString(cursor.getColumnIndex("lastPage"));
                    // Integer and long columns holding SQL NULL come back as 0 from the cursor.
                    record.appLaunch = cursor.getInt(cursor.getColumnIndex("appLaunch"));
                    record.status = cursor.getString(cursor.getColumnIndex("status"));
                    record.time = cursor.getLong(cursor.getColumnIndex("time"));
                    record.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
                    record.endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
                    pageInfos.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pageInfos;
    }
}
