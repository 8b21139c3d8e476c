/*
 * Derives device identifiers and reads build information from the platform. getDeviceId tries the
 * secure-settings ANDROID_ID first and falls back to the telephony identifier. generateUuid
 * combines that id with digits taken from the lengths of Build fields. hashDeviceId chains sha1
 * into bytesToHex to produce an uppercase SHA-1 hex string.
 */
package com.norraria.yantou.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norraria.yantou.BaseApplication;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * Returns the first non-empty value of ANDROID_ID, then the telephony id. It returns null when
     * both are empty or any exception occurs.
     */
    public static String getDeviceId(@NonNull Context context) {
        try {
            String id = getAndroidId(context);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }

            id = getImei(context);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }

        } catch (Exception e) {
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(@NonNull Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && androidId.equalsIgnoreCase("")) {
                androidId = null;
            }

        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * API 26 and above use getImei(), while older versions use getDeviceId(). A missing phone
     * permission throws SecurityException, which ends as null.
     */
    public static String getImei(@NonNull Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                return telephonyManager.getImei();
            else
                return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds an eight-digit string in which each digit is a field length mod 10; for example, a
     * BOARD of length 12 contributes "2". That string's hashCode fills the high 64 bits and the
     * id's hashCode fills the low 64 bits, so the same device gives the same UUID on every call. A
     * null id makes id.length() throw, and the method then returns an empty string.
     */
    public static String generateUuid() {
        String id = getDeviceId(BaseApplication.getAppContext());

        try {
            String useId = "";
            useId += Build.BOARD.length() % 10;
            useId += Build.BRAND.length() % 10;
            useId += Build.DEVICE.length() % 10;
            useId += Build.HARDWARE.length() % 10;
            useId += Build.ID.length() % 10;
            useId += Build.MODEL.length() % 10;
            useId += Build.PRODUCT.length() % 10;
            useId += id.length() % 10;

            // The int hash codes are sign-extended into the two long halves of the UUID.
            String uuid = new UUID(useId.hashCode(), id.hashCode()).toString();
            return uuid;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Concatenates data and salt, then hashes the result. A successful SHA-1 digest gives 40
     * uppercase hex characters.
     */
    public static String hashDeviceId(String data, String salt) {
        String ret = "";

        try
        {
            byte[] val = sha1(data + salt);
            ret = bytesToHex(val);
            if (ret == null || ret.length() <= 0) {
                ret = "";
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return ret;
    }

    public static byte[] sha1(String data)
    {
        byte[] ret = null;

        try
        {
            // "SHA1" is an accepted alias for the SHA-1 digest. The input string is encoded as
            // UTF-8 before hashing.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.reset();
            md.update(data.getBytes("UTF-8"));
            ret = md.digest();
        }
        catch(Exception ex)
        {
            ret = "".getBytes();
        }

        return ret;
    }

    /**
     * Converts bytes to hex, two digits per byte. Masking with 0xFF keeps negative bytes positive,
     * so -1 becomes "ff". A single digit is zero-padded, so 10 becomes "0a". A null array throws
     * NullPointerException.
     */
    public static String bytesToHex(byte[] val) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < val.length; i++)
        {
            String tv = Integer.toHexString(0xFF & val[i]);
            if (tv.length() == 1) {
                sb.append("0");
            }
            sb.append(tv);
        }

        // Hex letters a to f uppercase the same way in any locale.
        return sb.toString().toUpperCase(Locale.CHINA);
    }
}
