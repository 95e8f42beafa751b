package com.pelnovik.hezisdk.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner of a position: its image, size and the activity link it opens.
 */
public class BannerItem2 {
    public String action;
    public String imageUrl;
    public String image;
    public int width;
    public int height;
    public String activityId;

    /**
     * Reads the banner reply ({"error":0,"images":[{"action","image","width","height","activity_id"}]}).
     *
     * @return the banners, empty when the reply holds none or cannot be read
     */
    public static List<BannerItem2> parseList(String json) {
        List<BannerItem2> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray images = new JSONObject(json).optJSONArray("images");
            if (images != null) {
                for (int i = 0; i < images.length(); i++) {
                    JSONObject object = images.getJSONObject(i);
                    BannerItem2 item = new BannerItem2();
                    item.action = object.optString("action");
                    item.image = object.optString("image");
                    item.imageUrl = item.image;
                    item.width = object.optInt("width");
                    item.height = object.optInt("height");
                    item.activityId = object.optString("activity_id");
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
