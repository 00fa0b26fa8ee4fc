/*
 * Stores the signed-in user's profile fields as key/value pairs through the SP helper in the
 * "userinfo" file, and reads them back with fixed defaults. Every accessor first points the static
 * SP.FILE_NAME at this file. SP keeps one file name for all callers, and another class may have
 * left it on a different file. String fields read back as "" and the guide flag as false when
 * nothing has been stored. save copies a UserInfo.DataEntity into all of these keys in one pass.
 */
package com.tortelin.youyou.entity.sp;

import android.content.Context;

import com.tortelin.youyou.entity.UserInfo;
import com.tortelin.youyou.util.SP;

public class User {
    /**
     * Name of the preference file; the constants below are keys inside it.
     */
    private static String fileName = "userinfo";
    private static String NAME = "name";
    private static String SEX = "sex";
    private static String PHONE = "phone";
    private static String IMAGE = "image";
    private static String ICON = "icon";
    private static String PREFIX = "prefix";
    private static String PASSWORD = "password";
    private static String ID = "id";
    private static String IS_GUIDE = "isGuide";
    private static String IDENTITY_VALIDATED = "identityValidated";
    private static String TOKEN = "token";


    /**
     * Must run right before each SP.get or SP.put here, or the value is read from or written to
     * whichever file SP last targeted.
     */
    private static void setFileName() {
        SP.FILE_NAME = fileName;
    }

    public static String getIdentity_validated(Context context) {
        setFileName();
        // A missing key yields the default ""; the cast relies on the setter having stored a
        // String under this key.
        return (String) SP.get(context, IDENTITY_VALIDATED, "");
    }

    public static void setIdentity_validated(Context context, String identity_validated) {
        setFileName();
        SP.put(context, IDENTITY_VALIDATED, identity_validated);
    }


    public static String getName(Context context) {
        setFileName();
        return (String) SP.get(context, NAME, "");
    }

    public static void setName(Context context, String name) {
        setFileName();
        SP.put(context, NAME, name);
    }

    public static String getSex(Context context) {
        setFileName();
        return (String) SP.get(context, SEX, "");
    }

    public static void setSex(Context context, String sex) {
        setFileName();
        SP.put(context, SEX, sex);
    }


    public static String getPhone(Context context) {
        setFileName();
        return (String) SP.get(context, PHONE, "");
    }

    public static void setPhone(Context context, String Phone) {
        setFileName();
        SP.put(context, PHONE, Phone);
    }

    public static String getImage(Context context) {
        setFileName();
        return (String) SP.get(context, IMAGE, "");
    }

    public static void setImage(Context context, String Image) {
        setFileName();
        SP.put(context, IMAGE, Image);
    }

    public static String getIcon(Context context) {
        setFileName();
        return (String) SP.get(context, ICON, "");
    }

    public static void setIcon(Context context, String Icon) {
        setFileName();
        SP.put(context, ICON, Icon);
    }

    public static String getPrefix(Context context) {
        setFileName();
        return (String) SP.get(context, PREFIX, "");
    }

    public static void setPrefix(Context context, String Prefix) {
        setFileName();
        SP.put(context, PREFIX, Prefix);
    }

    public static String getPassword(Context context) {
        setFileName();
        return (String) SP.get(context, PASSWORD, "");
    }

    public static void setPassword(Context context, String Password) {
        setFileName();
        SP.put(context, PASSWORD, Password);
    }


    public static void setId(Context context, String id) {
        setFileName();
        SP.put(context, ID, id);
    }
    public static String getId(Context context) {
        setFileName();
        return  (String) SP.get(context, ID, "");
    }
    /**
     * Stored as a boolean rather than as text, because getIsGuide casts the stored value to
     * boolean.
     */
    public static void setIsGuide(Context context, boolean isGuide) {
        setFileName();
        SP.put(context, IS_GUIDE, isGuide);
    }
    public static boolean getIsGuide(Context context) {
        setFileName();
        return (boolean) SP.get(context, IS_GUIDE, false);
    }

    public static void setToken(Context context, String token) {
        setFileName();
        SP.put(context, TOKEN, token);
    }
    public static String getToken(Context context) {
        setFileName();
        return (String) SP.get(context, TOKEN, "");
    }

    /**
     * Each setter sets the file name again, so the order of the calls below does not matter. Every
     * key is overwritten with whatever the entity's getter returns.
     */
    public  static void save(Context context, UserInfo.DataEntity data) {
        setFileName();
        setId(context, data.getId());
        setName(context, data.getName());
        // Concatenating "" stores the value's text form, so getImage can cast it back to String
        // whatever type the entity uses; the same holds for the icon.
        setImage(context, data.getImage() + "");
        setIcon(context, data.getIcon() + "");
        setPassword(context, "");// the password is not kept on the device
        setPhone(context, data.getPhone());
        setPrefix(context, data.getPrefix());
        setSex(context, data.getSex());
        setIsGuide(context,data.getIs_guide());
        // Saved as the value's text form, so a boolean true would be stored as "true", and
        // getIdentity_validated returns a String.
        setIdentity_validated(context, data.getIsIdentity_validated() + "");

    }
}
