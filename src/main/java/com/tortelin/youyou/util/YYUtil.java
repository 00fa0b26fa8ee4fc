/*
 * Holds app-wide server addresses and shared mutable state as static fields. Page addresses are
 * built by appending app-res paths to URI, while BaseUrl is non-final and can be reassigned at
 * runtime. The user list and the single AsyncHttpClient are shared by every caller in the process.
 */
package com.tortelin.youyou.util;

import com.tortelin.youyou.entity.UserInfo;
import com.ta.util.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class YYUtil {

	public static String BaseUrl = "http://www.travelapp.example/mapi/";

	public static final String URI = "http://www.travelapp.example/";
	//分辨率后缀
	public static final String format = "?format=scale-720x0";

    public final static String GUIDEURL = "http://www.travelapp.example/app-res/introduction_xd.html";
	public final static String TouristUrl = URI + "app-res/introduction_yk.html";
	public final static String Server = URI + "app-res/server.html";
	public final static String Apply = URI + "app-res/apply.html";
	public final static String About = URI + "app-res/about.html";
	public final static String ServerDetail = URI + "app-res/service_detail.html";
	public final static String Share = URI + "app-res/service_detail_share.html";

    public static List<UserInfo> user = new ArrayList<>();
    public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    public static int state = 1;

	/**
	 * Appends the image scaling query suffix: "a.jpg" becomes "a.jpg?format=scale-720x0".
	 */
	public static String formatImage(String url){
		return url + format;
	}

}
