/*
 * Sends signed, encrypted form posts to the platform's mobile endpoints through one shared
 * AsyncHttpClient. Each endpoint method joins the domain from NgApplication with a path taken from
 * a string resource. It fills a map of request fields plus a millisecond timestamp and passes it
 * to ECDEPost1. That method sorts the keys, builds JSON object text with an MD5 sign field, and
 * encrypts it with Des3. postCustomRequest then sends the result as the single form field
 * "params", and parsing and callbacks are left to the AbsHttpResponse passed in.
 */
package com.ng.erp.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.dao.SuperInfo;
import com.ng.erp.decprocess.bean.DecComentDao;
import com.ng.erp.decprocess.bean.DecLogDayDao;
import com.ng.erp.decprocess.dao.DecProgressInfoDao;
import com.ng.erp.util.Des3;
import com.ng.erp.util.MD5Util;
import com.ng.erp.util.MobileResource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class HttpInterface {

    /**
     * Read once, when the class is first initialised.
     */
    private static NgApplication application = NgApplication.getInstance();

    /**
     * One client for every request made here.
     */
    private static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    private static String versionCode = "1.0.0.0";


    //评分
    public static void goScore(String dolId,
                               AbsHttpResponse<DecComentDao> absHttpResponse) {
        // The same steps are used by every endpoint here: URL, field map with timestamp,
        // ECDEPost1, post. Only the resource path and the fields change.
        StringBuffer url = new StringBuffer();
        url.append(application.getPlantDomainUrl());
        url.append(MobileResource.getInstance(application).getString(
                R.string.goScore));
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("dolId", dolId);
        StringMap.put("timestamp", String.valueOf(gettimeMillis()));
        String json = ECDEPost1(StringMap);
        postCustomRequest(json, url.toString(), absHttpResponse);
    }

    //获取节点列表
    public static void listLevel(String dobId, String type,
                                 AbsHttpResponse<?> absHttpResponse) {
        StringBuffer url = new StringBuffer();
        url.append(application.getPlantDomainUrl());
        url.append(MobileResource.getInstance(application).getString(
                R.string.listLevel));
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("type", type);
        // type must not be null; "2" sends the given dobId, and any other value sends the
        // logged-in user's id instead, ignoring dobId.
        if (type.equals("2")) {
            StringMap.put("dobId", dobId);
        } else {
            StringMap.put("userId", application.LoginInfo.getUserId());
        }
        StringMap.put("timestamp", String.valueOf(gettimeMillis()));
        String json = ECDEPost1(StringMap);
        postCustomRequest(json, url.toString(), absHttpResponse);
    }

    //订单日志
    public static void orderDayInfo(String doldId,
                                    AbsHttpResponse<DecLogDayDao> absHttpResponse) {
        StringBuffer url = new StringBuffer();
        url.append(application.getPlantDomainUrl());
        url.append(MobileResource.getInstance(application).getString(
                R.string.orderDayInfo));
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("doldId", doldId);
        StringMap.put("timestamp", String.valueOf(gettimeMillis()));
        String json = ECDEPost1(StringMap);
        postCustomRequest(json, url.toString(), absHttpResponse);
    }

    //订单评论
    public static void addDayComment(String doldId, String type, String content
            , AbsHttpResponse<SuperInfo> absHttpResponse) {
        StringBuffer url = new StringBuffer();
        url.append(application.getPlantDomainUrl());
        url.append(MobileResource.getInstance(application).getString(
                R.string.addDayComment));
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("doldId", doldId);
        // personId is always the logged-in user, not a parameter.
        StringMap.put("personId", NgApplication.getInstance().LoginInfo.getUserId());
        StringMap.put("type", type);
        StringMap.put("content", content);
        StringMap.put("timestamp", String.valueOf(gettimeMillis()));
        String json = ECDEPost1(StringMap);
        postCustomRequest(json, url.toString(), absHttpResponse);
    }

    //评分
    public static void scorePerson(String dolId,String hsbService,String hsbPro,String hsbTags,String hdbService
    ,String hdbPro,String hdbTags,String hlbService,String hlbPro,String hlbTags,
                                             AbsHttpResponse<SuperInfo> absHttpResponse) {
        StringBuffer url = new StringBuffer();
        url.append(application.getPlantDomainUrl());
        url.append(MobileResource.getInstance(application).getString(
                R.string.scorePerson));
        HashMap<String, String> StringMap = new HashMap<>();
        // Three prefixes, each with Service, Pro and Tags fields, plus dolId; ECDEPost1 sends any
        // null argument as the text "null".
        StringMap.put("dolId", dolId);
        StringMap.put("hsbService", hsbService);
        StringMap.put("hsbPro", hsbPro);
        StringMap.put("hsbTags", hsbTags);
        StringMap.put("hdbService", hdbService);
        StringMap.put("hdbPro", hdbPro);
        StringMap.put("hdbTags", hdbTags);

        StringMap.put("hlbService", hlbService);
        StringMap.put("hlbPro", hlbPro);
        StringMap.put("hlbTags", hlbTags);

        StringMap.put("timestamp", String.valueOf(gettimeMillis()));
        String json = ECDEPost1(StringMap);
        postCustomRequest(json, url.toString(), absHttpResponse);
    }

    // Writes each value as a JSON string: quotes, backslashes and control characters escaped, all
    // else as it is.
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();

    //des加密---------------------------
    public static String ECDEPost(HashMap<String, String> StringMap) {

        // 取出map的key值
        Set<Map.Entry<String, String>> set = StringMap.entrySet();
        // Keys are copied out and sorted so the signature and the JSON field order are the same on
        // every call, whatever the HashMap order.
        Iterator<Map.Entry<String, String>> it = set.iterator();
        ArrayList<String> list = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            list.add(me.getKey() + "");
        }
        Collections.sort(list);

        // 为了按照升序的顺序遍历map
        String sign = "";
        // The sign input is each key followed by its value in sorted order, e.g. {timestamp=5,
        // dolId=a} gives "dolIdatimestamp5".
        String str = "{";
        for (int i = 0; i < list.size(); i++) {
            // arrayParam is written without quotes, so its value must already be valid JSON text
            // such as an array. Every other value goes through JSON.toJson as a string, and a null
            // value becomes the string "null".
            if ("arrayParam".equals(list.get(i))) {
                sign += list.get(i) + StringMap.get(list.get(i));
                str += "\"" + list.get(i) + "\":" + StringMap.get(list.get(i)) + ",";
                continue;
            }
            sign += list.get(i) + StringMap.get(list.get(i));
            str += "\"" + list.get(i) + "\":" + JSON.toJson(String.valueOf(StringMap.get(list.get(i)))) + ",";
        }
        // The MD5 of the joined pairs plus a fixed suffix becomes the last field, e.g.
        // {"dolId":"a","timestamp":"5","sign":"<md5>"}.
        sign = MD5Util.MD5(sign + "SIGN_SALT_PLACEHOLDER");
        str += "\"sign\":\"" + sign + "\"";
        str += "}";

        String json = "";
        try {
            // If encryption throws, the stack trace is printed and an empty string is returned.
            json = Des3.encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same as ECDEPost except that arrayParam's pair is collected in sign1, which is never hashed,
     * so the signature covers only the other keys; it also logs the encrypted result.
     */
    public static String ECDEPost1(HashMap<String, String> StringMap) {

        // 取出map的key值
        Set<Map.Entry<String, String>> set = StringMap.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        ArrayList<String> list = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            list.add(me.getKey() + "");
        }
        Collections.sort(list);

        // 为了按照升序的顺序遍历map
        String sign = "";
        String sign1 = "";
        String str = "{";
        for (int i = 0; i < list.size(); i++) {
            if ("arrayParam".equals(list.get(i))) {
                sign1 += list.get(i) + StringMap.get(list.get(i));
                str += "\"" + list.get(i) + "\":" + StringMap.get(list.get(i)) + ",";
                continue;
            }
            sign += list.get(i) + StringMap.get(list.get(i));
            str += "\"" + list.get(i) + "\":" + JSON.toJson(String.valueOf(StringMap.get(list.get(i)))) + ",";
        }
        sign = MD5Util.MD5(sign + "SIGN_SALT_PLACEHOLDER");
        str += "\"sign\":\"" + sign + "\"";
        str += "}";

        String json = "";
        try {
            json = Des3.encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Tag", json);
        return json;
    }

    //自定义url path
    private static void sendCustomRequst(HashMap<String, String> StringMap, String url, AbsHttpResponse<?> absHttpResponse) {
        // Builds url?key=value&... in HashMap iteration order and drops the last character, which
        // is the trailing '&' or, for an empty map, the '?'.
        String s = url + "?";
        // 取出map的key值
        Set<Map.Entry<String, String>> set = StringMap.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        ArrayList<String> list = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            list.add(me.getKey() + "");
        }
        for (int i = 0; i < list.size(); i++) {
            s += list.get(i) + "=" + StringMap.get(list.get(i)) + "&";
        }
        asyncHttpClient.get(s.substring(0, s.length() - 1), absHttpResponse);
    }

    //自定义url path
    private static void sendCustomRequst1(final String url, AbsHttpResponse<?> absHttpResponse) {
        asyncHttpClient.get(url, absHttpResponse);

    }

    // 自定义post 方法
    private static void postCustomRequest(Object json, final String url, AbsHttpResponse<?> absHttpResponse) {
        // If building the form entity throws, the exception is swallowed, nothing is posted and
        // absHttpResponse is never called.
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The whole body goes in one form field named "params", encoded as UTF-8.
            params.add(new BasicNameValuePair("params", json.toString()));
            HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
            // Posts asynchronously; absHttpResponse handles the reply.
            asyncHttpClient.post(application, url, httpEntity,
                    "application/x-www-form-urlencoded", absHttpResponse);
            Log.e("Tag", url);
        } catch (Exception e) {

        }
    }

    /**
     * Current wall-clock time in ms, used as each request's timestamp field.
     */
    private static long gettimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

}
