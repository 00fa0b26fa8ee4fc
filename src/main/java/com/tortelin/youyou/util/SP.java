package com.tortelin.youyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.entity.sp.User;

/**
 * SharedPreferences 工具类，文件名由 FILE_NAME 指定
 */
public class SP {

    public static String FILE_NAME = "userinfo";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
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
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 恢复本地保存的用户信息到 YYUtil.user
     */
    public static UserInfo getUser(Context context) {
        String id = User.getId(context);
        if (id.isEmpty()) {
            return null;
        }
        UserInfo.DataEntity data = new UserInfo.DataEntity();
        data.setId(id);
        data.setName(User.getName(context));
        data.setSex(User.getSex(context));
        data.setPhone(User.getPhone(context));
        data.setImage(User.getImage(context));
        data.setIcon(User.getIcon(context));
        data.setPrefix(User.getPrefix(context));
        data.setPassword(User.getPassword(context));
        data.setIs_guide(User.getIsGuide(context));
        UserInfo user = new UserInfo();
        user.setStatus("ok");
        user.setData(data);
        YYUtil.user.clear();
        YYUtil.user.add(user);
        return user;
    }
}
