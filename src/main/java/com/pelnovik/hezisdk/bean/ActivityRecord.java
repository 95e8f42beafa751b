/*
 * Plain mutable holder with public fields for one record's display text, image and link, status, a
 * creation time and a start/end time range, page names, a launch count and a time value; it has no
 * behavior of its own.
 */
package com.pelnovik.hezisdk.bean;

public class ActivityRecord {
    public String title;
    public String imageUrl;
    public long createTime;
    public String link;
    public String status;
    public long startTime;
    public long endTime;
    public String pageName;
    public String lastPage;
    public int appLaunch;
    public long time;
}
