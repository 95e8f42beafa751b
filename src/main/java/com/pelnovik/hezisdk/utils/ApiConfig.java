package com.pelnovik.hezisdk.utils;

/**
 * Addresses of the marketing server. Every request goes to baseUrl + one of the paths.
 * No host is built in: the app sets it with HzSDK.configDomain(url) before init.
 */
public class ApiConfig {
    public static String baseUrl = "";

    public static String eventPath = "/sdk/event";
    public static String bannerPath = "/sdk/banner";
    public static String bannerListPath = "/sdk/banner_list";
    public static String dataPath = "/sdk/data";
    public static String matchInfoPath = "/sdk/matchinfo";
    public static String deepLinkUserPath = "/sdk/deeplink_user";
    public static String openActivityPath = "/sdk/open_activity";
    public static String pushIdPath = "/sdk/push_id";
}
