/*
 * Sends SDK data to the server as encrypted form posts. sendEvent, sendBanner and sendData check
 * their input, and the two bean-based ones turn the bean into a parameter map with buildParams.
 * buildQuery then adds device and app fields, joins and URL-encodes the pairs and encrypts the
 * string; postData rewrites the host with formatUrl and posts the result as one data field over
 * HTTPS or plain HTTP, reading the reply with readStream. The device id and the app-key URL
 * segment are static, so all instances share them once computed. Network errors are logged rather
 * than thrown.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.utils.ApiConfig;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HzSDKHttpRequest {

	private Context context;
	private HzSDKFileUtils fileUtils;
	/**
	 * Generated by the first constructor call that finds it empty, then shared by all instances
	 * and sent as device_id with every query.
	 */
	public static String deviceId;
	/**
	 * Milliseconds: 30 seconds to connect and 20 seconds to read, used by both the HTTPS and the
	 * plain path.
	 */
	private final int connectTimeout = 30 * 1000;
	private final int readTimeout = 20 * 1000;
	/**
	 * Ten-character piece of the app key's digest, computed by formatUrl when empty and then
	 * reused for every later URL.
	 */
	private static String appKeySegment;

	public HzSDKHttpRequest(Context context) {
		// The application context is kept, not the context passed in.
		this.context = context.getApplicationContext();
		this.fileUtils = new HzSDKFileUtils(this.context);
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = DeviceUtils.generateDeviceId();
		}
	}

	/**
	 * hzevent
	 */
	public String sendEvent(HzSDKBean hzBean) {
		String response = null;
		// Event and user name are both required; if either is empty nothing is sent and null is
		// returned.
		if (TextUtils.isEmpty(hzBean.getEvent())) {
			Logger.log("hdhzSdk", "event value is null!");
			return null;
		}
		if (TextUtils.isEmpty(hzBean.getUserName())) {
			Logger.log("hdhzSdk", "username value is null!");
			return null;
		}
		HashMap<String, String> params = buildParams(hzBean);
		String query = buildQuery(params,true);
		try {
			Logger.log("request URL=",ApiConfig.baseUrl+ApiConfig.eventPath);
			response = postData(ApiConfig.baseUrl+ApiConfig.eventPath, query);
				Logger.log("HdhzSDK trigger result==>" , "" + response);
		} catch (Exception e) {
            e.printStackTrace();
            // An exception yields an empty string, unlike the null returned for missing input.
            response = "";
		}
		return response;
	}

	/**
	 * Key, username and mobile are always present; the other fields are added only when non-empty.
	 * Concatenating with "" stores a null username or mobile as the text "null". Reserve
	 * parameters go in last, so one named, say, event replaces the bean's event.
	 */
	private HashMap<String, String> buildParams(HzSDKBean hzBean) {
		HashMap<String, String> params = new HashMap<>();
		params.put("key", HzSDK.getInstance().getAppkey());
		if (!TextUtils.isEmpty(hzBean.getPositionKey())) {
			params.put("position_key", hzBean.getPositionKey());
		}
		if (!TextUtils.isEmpty(hzBean.getEvent())) {
			params.put("event", hzBean.getEvent());
		}
		params.put("username", "" + hzBean.getUserName());
		params.put("mobile", "" + hzBean.getMobile());
		if(!TextUtils.isEmpty(hzBean.getProvince())){
			params.put("province",hzBean.getProvince());
		}
		if(!TextUtils.isEmpty(hzBean.getCity())){
			params.put("city",hzBean.getCity());
		}
		if(!TextUtils.isEmpty(hzBean.getSex())){
			params.put("sex",hzBean.getSex());
		}
		if(!TextUtils.isEmpty(hzBean.getPrice())){
			params.put("price",hzBean.getPrice());
		}
		if (hzBean.getReserveParams() != null && hzBean.getReserveParams().size() > 0) {
			params.putAll(hzBean.getReserveParams());
		}
		return params;
	}

	/**
	 * hzbanner
	 */
	public String sendBanner(String appKey, HzSDKBean hzBean) {
		String response = null;
		// Both appKey and position key must be non-empty; appKey is only checked here, and the
		// request goes to the configured banner path.
		if (TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(hzBean.getPositionKey())) {
			Logger.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
			return null;
		}
		HashMap<String, String> params = buildParams(hzBean);
		try {
			Logger.log("request URL=",ApiConfig.baseUrl+ApiConfig.bannerPath);
			response = postData(ApiConfig.baseUrl+ApiConfig.bannerPath, buildQuery(params,true));
					Logger.log("HdhzSDK banner result==>" , "" + response);
		} catch (Exception e) {
			// On an exception the response stays null.
			Logger.log("HdhzSDK_request", "request error :" + e);
		}
		return response;
	}

	/**
	 * bulkSend hzdata
	 */
	public String sendData(HashMap<String, String> params) {
		// A null map returns null without a request; an empty map is still sent carrying the
		// fields buildQuery adds.
		if (params == null) {
			Logger.log("HdhzSDK_result", "params =null");
			return null;
		}
		String response = null;
		try {
			response = postData(ApiConfig.baseUrl+ApiConfig.dataPath, buildQuery(params,true));
		} catch (Exception e) {
			Logger.log("HdhzSDK_request", "request error :" + e.toString());
		}
		return response;
	}

	/**
	 * Returns the reply body for a 200 code, the error body for any other code, or the message of
	 * a caught exception.
	 */
	public String postData(String path, String query) {
		String result = null;
		path = formatUrl(path);

		try {
			URL url = new URL(path);
			if (path.startsWith("https://")){
				try {
					SSLContext sc = SSLContext.getInstance("TLS");
					// 使用系统默认的信任管理器校验服务器证书
					sc.init(null, null, null);
					HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
					httpsConn.setConnectTimeout(connectTimeout);
					httpsConn.setReadTimeout(readTimeout);
					httpsConn.setDoInput(true);
					httpsConn.setDoOutput(true);
					httpsConn.setRequestMethod("POST");
					httpsConn.setSSLSocketFactory(sc.getSocketFactory());
					// The already encrypted query is URL-encoded once more and sent as the single
					// form field data.
					String data = "data=" + DeviceUtils.encodeUrl(query);
					Logger.log("request data:" ,data);
					httpsConn.setRequestProperty("Connection", "keep-alive");
					httpsConn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					httpsConn.addRequestProperty("Sdk-Version","2.9.6");
					httpsConn.setRequestProperty("Content-Length","" + String.valueOf(data.getBytes().length));
					DataOutputStream printout = new DataOutputStream(httpsConn.getOutputStream());
					printout.writeBytes(data);
					printout.flush();
					printout.close();
					int code = httpsConn.getResponseCode();

					// Non-200 replies are read from the error stream, so the server's error body
					// is returned; readStream gives null if that stream is null.
					if (code == HttpURLConnection.HTTP_OK) {
						result = readStream(httpsConn.getInputStream());
					} else {
						result = readStream(httpsConn.getErrorStream());
					}

				} catch (NoSuchAlgorithmException e){
					e.printStackTrace();
					return postUrl(url, query);
				} catch (KeyManagementException e){
					e.printStackTrace();
					return postUrl(url,query);
				} catch (NoClassDefFoundError e){
					e.printStackTrace();
					return postUrl(url,query);
				}
			}else {
				return postUrl(url, query);
			}



		} catch (MalformedURLException e) {
			e.printStackTrace();
			result = e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			result = e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			result = e.getMessage();
		}


		return result;
	}
	/**
	 * Sends the same request as the HTTPS branch without a custom socket factory; its exceptions
	 * reach postData's outer catch, which turns them into the returned message.
	 */
	private String postUrl(URL url ,String query) throws Exception {
		String result = null;
		HttpURLConnection uRLConnection;
		uRLConnection = (HttpURLConnection) url.openConnection();
		uRLConnection.setConnectTimeout(connectTimeout);
		uRLConnection.setReadTimeout(readTimeout);
		uRLConnection.setDoInput(true);
		uRLConnection.setDoOutput(true);
		uRLConnection.setRequestMethod("POST");
		String data = "data=" + DeviceUtils.encodeUrl(query);
		Logger.log("request data:",data);
		uRLConnection.setRequestProperty("Connection", "keep-alive");
		uRLConnection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		uRLConnection.addRequestProperty("Sdk-Version", "2.9.6");
		uRLConnection.setRequestProperty("Content-Length",
				"" + String.valueOf(data.getBytes().length));
		DataOutputStream printout = new DataOutputStream(uRLConnection.getOutputStream());
		printout.writeBytes(data);
		printout.flush();
		printout.close();
		int code = uRLConnection.getResponseCode();
		if(code == HttpURLConnection.HTTP_OK) {
			result = readStream(uRLConnection.getInputStream());
		} else {
			result = readStream(uRLConnection.getErrorStream());
		}
		return result;
	}

	/**
	 * Adds fixed device and app fields to the caller's own map, overwriting same-named keys, then
	 * joins the pairs as key=value with & in the map's iteration order, URL-encoding only the
	 * values. For example {event=x} becomes event=x&os=android&... in some order before
	 * encryption. If encryption throws, the plain joined string is returned; a null map gives "".
	 */
	public String buildQuery(HashMap<String, String> params, boolean encrypt) {
		String query = "";
		if (params != null) {
			if(Logger.debug){
				// With Logger.debug set, every request also carries debug=1.
				params.put("debug","1");
			}
			params.put("app_name", context.getPackageName());
			params.put("sdk_version", "2.9.6");
			params.put("device_id", ""+deviceId);
			params.put("width",""+ ActivityBoxManager.getInstance().getScreenWidth(context));
			params.put("height",""+ActivityBoxManager.getInstance().getScreenHeight(context));
			params.put("os","android");
			params.put("browser","default");
			params.put("hardware",android.os.Build.MODEL);
			StringBuffer sb = null;
			Set<String> keySet = params.keySet();
			String key = null;
			String val = null;
			for (Iterator<String> itr = keySet.iterator(); itr.hasNext();) {
				key = itr.next();
				val = params.get(key);
				// The first pair starts the buffer; each later pair is preceded by &.
				if (sb == null) {
					sb = new StringBuffer();
				} else {
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");
				sb.append(DeviceUtils.encodeUrl(val));
			}
			query = sb.toString();
			if (encrypt) {
				try {
					query = CryptoHelper.getInstance().encrypt(query);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return query;
	}

	/**
	 * Reads in 1024-byte chunks until the end of the stream and decodes with the platform default
	 * charset; a null stream gives null and a read error gives the exception message. The stream
	 * is closed afterwards in either case.
	 */
	private String readStream(InputStream in) {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int count = 0;
		String result = null;
		try {
			while ((count = in.read(data, 0, 1024)) != -1) {
				bout.write(data, 0, count);
			}
			result = new String(bout.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			result = e.getMessage();
		} finally {
			try {
				if (in != null) {
					in.close();
					in = null;
				}
				bout.close();
				bout = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Inserts "-" plus the app-key segment into the host. For a path with the %s placeholder
	 * marker the segment fills the placeholder through String.format; for the other host marker it
	 * is placed right before that marker. The segment is indices 8 through 17 of the digest, ten
	 * characters, when the digest has at least 18; a segment that is empty or not exactly ten
	 * characters leaves the path unchanged, still holding any %s.
	 */
	public static String formatUrl(String path){
		if(path.contains("emma%s")){
			if(TextUtils.isEmpty(appKeySegment)) {
				appKeySegment = CryptoHelper.md5(HzSDK.getInstance().getAppkey());
				if(!TextUtils.isEmpty(appKeySegment) && appKeySegment.length()>=18){
					appKeySegment = appKeySegment.substring(8, 18);
				}
			}
			if(!TextUtils.isEmpty(appKeySegment) && appKeySegment.length()==10){
				path = String.format(path,"-"+appKeySegment);
			}
		}else if(path.contains("emma.huodonghezi")){
			if(TextUtils.isEmpty(appKeySegment)) {
				appKeySegment = CryptoHelper.md5(HzSDK.getInstance().getAppkey());
				if(!TextUtils.isEmpty(appKeySegment) && appKeySegment.length()>=18){
					appKeySegment = appKeySegment.substring(8, 18);
				}
			}
			if(!TextUtils.isEmpty(appKeySegment) && appKeySegment.length()==10){
				String headUrl = path.substring(0, path.indexOf(".huodonghezi"));
				String tailUrl = path.substring(path.indexOf(".huodonghezi"), path.length());
				path = headUrl +"-"+ appKeySegment+tailUrl;
			}
		}
		return path;
	}
}
