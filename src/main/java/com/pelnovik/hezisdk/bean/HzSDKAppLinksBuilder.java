/*
 * Fluent builder that adds a custom app scheme to an activity sign-up URL. Callers chain
 * build(context), configScheme and any number of addCustomeParams, then call buildUrl. buildUrl
 * leaves the URL unchanged unless a scheme is set and the URL path contains "/activities/attend/".
 * Otherwise it appends a URL-encoded query to the scheme, reports a "url_create" event through
 * PageTracker, and returns the URL with a "&scheme=" parameter added.
 */
package com.pelnovik.hezisdk.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import com.pelnovik.hezisdk.tracking.PageTracker;

//生成带自定义scheme的活动链接的配置类
public class HzSDKAppLinksBuilder {
    private Context context;
    private String scheme;
    /**
     * Lazily created on the first addCustomeParams; a repeated key overwrites its earlier value.
     */
    private HashMap<String,String> params;

    /**
     * Stores the context that buildUrl later hands to PageTracker, so it must be called before
     * buildUrl reaches the reporting step.
     */
    public HzSDKAppLinksBuilder build(Context context){
        this.context = context;
        return this;
    }

    //传入自定义scheme
    public HzSDKAppLinksBuilder configScheme(String scheme){
        this.scheme = scheme;
        return this;
    }

    //传入自定义组件
    public HzSDKAppLinksBuilder addCustomeParams(String key,String value){
        if(params == null) params = new HashMap<>();
        params.put(key,value);
        return this;
    }

    //拼接自定义组件，生成报名页链接
    public String buildUrl(String activityUrl){
        // With no scheme configured the URL is returned untouched and nothing is reported.
        if(TextUtils.isEmpty(scheme)) return activityUrl;

        String attendKey = null;
        if(!TextUtils.isEmpty(activityUrl)){
            URL url = null;
            try {
                url = new URL(activityUrl);
                String path = url.getPath();
                if(!TextUtils.isEmpty(path) && path.contains("/activities/attend/")){
                    // The last path segment becomes the attend key, for example
                    // "/activities/attend/abc" gives "abc"; a malformed URL leaves the key null,
                    // so the input is returned unchanged.
                    attendKey = path.substring(path.lastIndexOf("/")+1,path.length());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(attendKey)) return activityUrl;

        StringBuffer sb = new StringBuffer();
        sb.append("?app=1");
        if(params != null && !params.isEmpty()){
            // Custom params go in as a JSON object string, for example {"k":"v"}, inside the query
            // that gets encoded.
            JSONObject jsonObject = new JSONObject(params);
            String jsonString = jsonObject.toString();
            sb.append("&custome="+jsonString);
        }
        if(sb.length() > 0){
            try {
                scheme = scheme + URLEncoder.encode(sb.toString(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        PageTracker.getInstance(context).reportShareEvent("url_create",scheme,attendKey);
        return activityUrl + "&scheme="+scheme;
    }
}
