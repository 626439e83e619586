/*
 * Static getter and setter pairs that persist user and device settings in the MMKVUtil singleton,
 * one string key constant per setting. Each getter passes a fallback value to MMKVUtil.get and
 * casts the Object it returns to the setting's type. Each setter saves under the same key, so a
 * getter and its setter must keep using one constant.
 */
package com.fenmevik.component.commonsdk.utils.save;

public class UserConfigUtil {

    /**
     * Key names used in storage. Changing one means values saved under the old name are no longer
     * read.
     */
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String USER_TEXT_SIZE = "USER_TEXT_SIZE";
    public static final String TOKEN = "token";
    public static final String TOKEN2 = "token2";
    public static final String CLIENT_ID = "clientId";
    public static final String DEVICE_ID = "deviceId";
    public static final String HISTORY_TAG = "history_search_tag";
    public static final String SESSION_ID = "sessionId";

    /**
     * 未登录-六恒提示设置
     */
    public static final String IS_UNLOGIN_FIRST_LIUHENG = "is_unlogin_first_liuheng";

    /**
     * 隐私版本
     */
    public static final String PRIVACY_VERSION = "privacy_version";

    /**
     * Stays false until setUnLoginLiuHengSetting stores a value.
     */
    public static Boolean getUnLoginLiuHengSetting() {
        // Returns a boxed Boolean, unlike getFirstLaunch, which unboxes to a primitive.
        return (Boolean) MMKVUtil.getInstance().get(IS_UNLOGIN_FIRST_LIUHENG, false);
    }

    public static void setUnLoginLiuHengSetting(boolean isUnLoginFirstLiuHeng) {
        MMKVUtil.getInstance().save(IS_UNLOGIN_FIRST_LIUHENG, isUnLoginFirstLiuHeng);
    }

    public static boolean getFirstLaunch() {
        // The cast unboxes the stored Object, so a value of another type under this key would
        // throw ClassCastException.
        return (Boolean) MMKVUtil.getInstance().get(FIRST_LAUNCH, true);
    }

    /**
     * Only ever stores false, so once called, getFirstLaunch keeps returning false.
     */
    public static void setFirstLaunch() {
        MMKVUtil.getInstance().save(FIRST_LAUNCH, false);
    }

    public static int getUserTextSize() {
        // Falls back to 2. The (int) cast goes through Integer, so the value stored under this key
        // must be an Integer.
        return (int) MMKVUtil.getInstance().get(USER_TEXT_SIZE, 2);
    }

    public static void setUserTextSize(int textSize) {
        MMKVUtil.getInstance().save(USER_TEXT_SIZE, textSize);
    }

    public static String getToken() {
        // The token getters fall back to an empty string, not null.
        return (String) MMKVUtil.getInstance().get(TOKEN, "");
    }

    public static String getToken2() {
        return (String) MMKVUtil.getInstance().get(TOKEN2, "");
    }

    public static void setToken(String token) {
        MMKVUtil.getInstance().save(TOKEN, token);
    }

    public static void setToken2(String token2) {
        MMKVUtil.getInstance().save(TOKEN2, token2);
    }

    public static String getClientId() {
        return (String) MMKVUtil.getInstance().get(CLIENT_ID, "");
    }

    public static void setClientId(String clientId) {
        MMKVUtil.getInstance().save(CLIENT_ID, clientId);
    }

    public static String getDeviceId() {
        return (String) MMKVUtil.getInstance().get(DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        MMKVUtil.getInstance().save(DEVICE_ID, deviceId);
    }

    public static String getHistoryTag() {
        return (String) MMKVUtil.getInstance().get(HISTORY_TAG, "");
    }

    public static void setHistoryTag(String historyTag) {
        MMKVUtil.getInstance().save(HISTORY_TAG, historyTag);
    }

    public static String getSessionId() {
        return (String) MMKVUtil.getInstance().get(SESSION_ID, "");
    }

    public static void setSessionId(String sessionId) {
        MMKVUtil.getInstance().save(SESSION_ID, sessionId);
    }

    public static String getPrivacyVersion() {
        // The fallback here is the string "0", not a number, and callers get it back as a String.
        return (String) MMKVUtil.getInstance().get(PRIVACY_VERSION, "0");
    }

    public static void setPrivacyVersion(String privacyVersion) {
        MMKVUtil.getInstance().save(PRIVACY_VERSION, privacyVersion);
    }
}
