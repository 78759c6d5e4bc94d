/*
 * Static helpers for the VPN code: a null-or-empty string test, exact-match checks of a package
 * name against fixed names, a device identifier built from four hardware and system IDs, a fixed
 * package-name list and a fixed DNS server array. Each identifier getter turns an unavailable
 * value into an empty string, so UUID can concatenate them without null checks.
 */
package com.proxy.base.vpn;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Treats null and a zero-length string alike; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String str) {
        if (null == str) return true;
        return str.length() == 0;
    }

    /**
     * Each package-name check calls equals on the argument, so a null name throws
     * NullPointerException instead of returning false.
     */
    public static boolean isLiveMe(String packageName) {
        return (packageName.equals("com.plusme.live") || packageName.equals("com.cmcm.live") || packageName.equals("com.europe.live") || packageName.equals("com.highlive.live") || packageName.equals("com.alive.android")) ? true : false;
    }

    public static boolean isYouTuBe(String packageName) {
        return (packageName.equals("com.google.android.youtube")) ? true : false;
    }

    public static boolean isGoogleCamera(String packageName) {
        return (packageName.equals("com.google.android.GoogleCamera")) ? true : false;
    }

    public static boolean isGoogleChrome(String packageName) {
        return (packageName.equals("com.android.chrome") ? true : false);
    }

    public static boolean isKuaiShou(String packageName) {
        return (packageName.equals("com.smile.gifmaker") ? true : false);
    }

    /**
     * Joins IMEI, Android ID, Wi-Fi MAC and Bluetooth address with "||" in that fixed order; an
     * unavailable part leaves its slot empty but keeps its separators, so the field positions
     * never shift.
     */
    public static String UUID(Context context) {
        return getImei(context) + "||" + getAndroidId(context) + "||" + getWlanId(context) + "||" + getBlueTooth();
    }

    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            // getDeviceId can be refused with a SecurityException; the catch leaves imei null so
            // the fallback below applies.
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            // Refused to ordinary apps since Android 10 and to apps without READ_PHONE_STATE.
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private static String getWlanId(Context context) {
        context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A null MAC becomes an empty string, matching the other identifier getters.
        String wlanMac = wifiInfo.getMacAddress();
        if (wlanMac == null) {
            wlanMac = "";
        }
        return wlanMac;
    }

    private static String getBlueTooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which ends up as an empty
        // string here.
        String bTMac = adapter != null ? adapter.getAddress() : null;
        if (bTMac == null) {
            bTMac = "";
        }
        return bTMac;
    }

    /**
     * Builds a new list on every call, so a caller may add or remove entries without affecting
     * later calls; several entries repeat the names tested by isLiveMe and isKuaiShou.
     */
    static List<String> getAllowedApplications() {
        List<String> allowedAppList = new ArrayList<>();
        allowedAppList.add("com.ss.android.ugc.aweme"); // TikTok - China
        allowedAppList.add("com.zhiliaoapp.musically"); // TikTok - Global
        allowedAppList.add("com.tencent.mm"); // WeChat
        allowedAppList.add("com.tencent.mobileqq"); // QQ
        allowedAppList.add("com.whatsapp"); // WhatsApp
        allowedAppList.add("com.whatsapp.w4b"); // WhatsApp Business
        allowedAppList.add("com.smile.gifmaker"); // Kuaishou
        allowedAppList.add("com.plusme.live"); // LiveMe
        allowedAppList.add("com.cmcm.live"); // LiveMe
        allowedAppList.add("com.europe.live"); // LiveMe
        allowedAppList.add("com.highlive.live"); // LiveMe
        allowedAppList.add("com.alive.android"); // LiveMe
        allowedAppList.add("com.mingin.xhs");
        allowedAppList.add("org.telegram.messenger.web");
        allowedAppList.add("com.xingin.xhs");
        allowedAppList.add("com.ss.android.lark");
        allowedAppList.add("com.facebook.katana");
        allowedAppList.add("com.twitter.android");
        allowedAppList.add("com.ss.android.ugc.trill");
        return allowedAppList;
    }

    /**
     * Returns a newly built one-element array on each call.
     */
    public static String[] getDnsServers() {
        List<String> servers = new ArrayList<>();
        servers.add("1.1.1.1");
        return servers.toArray(new String[0]);
    }

}
