/*
 * Reads and writes flat values in the private preferences file named by FILE_NAME. getUser
 * rebuilds the saved login into a UserInfo through Gson and makes it the current YYUtil.user.
 */
package com.tortelin.youyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.entity.sp.User;

/**
 * SharedPreferences 工具类，文件名由 FILE_NAME 指定
 */
public class SP {

    public static String FILE_NAME = "userinfo";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Only Booleans keep their type; every other value, numbers included, is stored as its
        // String.valueOf text, so null is stored as "null".
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any default that isn't a Boolean must be a String or null; otherwise the cast throws
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 恢复本地保存的用户信息到 YYUtil.user
     */
    public static UserInfo getUser(Context context) {
        String id = User.getId(context);
        // An empty saved id returns null and leaves YYUtil.user untouched.
        if (id.isEmpty()) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", User.getName(context));
        data.addProperty("sex", User.getSex(context));
        data.addProperty("phone", User.getPhone(context));
        data.addProperty("image", User.getImage(context));
        data.addProperty("icon", User.getIcon(context));
        data.addProperty("prefix", User.getPrefix(context));
        data.addProperty("password", User.getPassword(context));
        data.addProperty("is_guide", User.getIsGuide(context));
        // The flag is saved as text; only "true", in any letter case, becomes true.
        data.addProperty("identity_validated", Boolean.parseBoolean(User.getIdentity_validated(context)));
        // Wraps the fields in a status "ok" envelope around data so they match the shape Gson maps
        // into UserInfo.
        JsonObject json = new JsonObject();
        json.addProperty("status", "ok");
        json.add("data", data);
        UserInfo user = new Gson().fromJson(json, UserInfo.class);
        // Replaces the contents instead of appending, so the list holds only this user.
        YYUtil.user.clear();
        YYUtil.user.add(user);
        return user;
    }
}
