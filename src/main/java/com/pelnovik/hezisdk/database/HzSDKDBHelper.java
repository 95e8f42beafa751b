/*
 * Creates and migrates the SDK's SQLite file with three tables: PAGE_INFO for page visits,
 * USER_INFO and APP_CONFIG. A fresh install runs onCreate, which builds the version-4 schema
 * directly. An older file runs onUpgrade, where each pair of old and new versions selects its own
 * create and alter statements rather than stepping through the versions one at a time.
 */
package com.pelnovik.hezisdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HzSDKDBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the next open call onUpgrade with the version stored in the file.
	 */
	private static final int DATABASE_VERSION = 4;
	public static final String DATABASE_NAME = "hzsdk.db";

	public HzSDKDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These definitions already include every column the upgrade path adds, so new installs
		// never need an alter.
		db.execSQL("CREATE TABLE IF NOT EXISTS PAGE_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, pageName VARCHAR, lastPage VARCHAR,appLaunch INTEGER, status VARCHAR, time LONG, startTime LONG, endTime LONG)");
		db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
		db.execSQL("CREATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR,expire_time VARCHAR,active VARCHAR )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each branch keys on the old/new versions it tests, so a step runs only when both versions
		// match what it tests.
		if (oldVersion == 1) {
			// Going from 1 to 3 or later, APP_CONFIG is created already holding expire_time and
			// active, so the alter steps for those columns are not run for this case.
			if (newVersion >= 3) {
				db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
				db.execSQL("CREATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR,expire_time VARCHAR,active VARCHAR )");
			}
		}
		if (newVersion == 2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, userName VARCHAR, mobile VARCHAR, nickName VARCHAR,sex VARCHAR,province VARCHAR,city VARCHAR )");
			db.execSQL("UPDATE TABLE IF NOT EXISTS APP_CONFIG(appKey VARCHAR, channel VARCHAR, barColor VARCHAR,textColor VARCHAR)");
		}
		// Moving from 2 to 3 adds the two APP_CONFIG columns; rows already present get an empty
		// string.
		if (oldVersion == 2) {
			if (newVersion == 3) {
				db.execSQL("alter table `APP_CONFIG` Add COLUMN expire_time VARCHAR default ''");
				db.execSQL("alter table `APP_CONFIG` Add COLUMN active VARCHAR default ''");
			}
		}
		// Trace for a target of 4: from 1, the first branch creates the two tables and this branch
		// adds the four PAGE_INFO columns; from 2, APP_CONFIG also gets its two columns here; from
		// 3, only the PAGE_INFO columns are added.
		if (newVersion == 4) {
			if (oldVersion == 2) {
				db.execSQL("alter table `APP_CONFIG` Add COLUMN expire_time VARCHAR default ''");
				db.execSQL("alter table `APP_CONFIG` Add COLUMN active VARCHAR default ''");
			}
			// Existing page rows get '' for lastPage and 0 for the three numeric columns.
			db.execSQL("alter table `PAGE_INFO` Add COLUMN lastPage VARCHAR default ''");
			db.execSQL("alter table `PAGE_INFO` Add COLUMN appLaunch INTEGER default 0");
			db.execSQL("alter table `PAGE_INFO` Add COLUMN startTime LONG default 0");
			db.execSQL("alter table `PAGE_INFO` Add COLUMN endTime LONG default 0");
		}
	}

}
