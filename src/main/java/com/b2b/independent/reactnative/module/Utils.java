/*
 * Static helpers for the React Native side: MD5 hex digests in lowercase and uppercase, a stored
 * permission string, sending events to JS, and rendering a drawable as PNG bytes. The permission
 * helpers work as a pair. savePermissionData replaces the whole stored string, and
 * getPermissionData tests a permission name against it.
 */
package com.b2b.independent.reactnative.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.b2b.independent.MyApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    /**
     * MD5 Value
     */
    public static String getMd5Value(String text) {
        MessageDigest md5;
        StringBuffer hexValue = null;
        try {
            // Hashes the text's bytes in the default charset and writes each of the 16 digest
            // bytes as two lowercase hex digits, giving 32 characters.
            md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes());
            hexValue = new StringBuffer();
            byte[] md5Bytes = md5.digest();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking turns the signed byte into 0 to 255, e.g. -1 becomes 255 and prints as
                // "ff"; values below 16 get a leading "0" so 10 prints "0a" rather than "a".
                int val = md5Bytes[i] & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * MD5 Value
     */
    public static String getMd5Value2(String text) {
        // Same digest as getMd5Value but uppercase through a lookup table, and it returns null on
        // any exception.
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };


        try {
            byte[] btInput = text.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Shift binds tighter than the mask, so the byte is promoted, shifted, then masked
                // to its high nibble; byte 0xAB (-85) gives indices 10 and 11, "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0x0f];
                str[k++] = hexDigits[byte0 & 0x0f];

            }
            return new String(str);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存权限相关数据
     */
    public static void savePermissionData(Context context, String params) {
        // commit writes synchronously and overwrites any earlier string under the same key.
        SharedPreferences.Editor shared = context.getSharedPreferences
                ("permissionData", context.MODE_PRIVATE)
                .edit();
        shared.putString("permissionData", params);
        shared.commit();
    }

    /**
     * 获取权限相关数据
     */
    public static int getPermissionData(Context context, String permission) {
        String params = "";
        SharedPreferences shared = context.getSharedPreferences
                ("permissionData", context.MODE_PRIVATE);
        params = shared.getString("permissionData", null);
        if (params != null) {
            // This is a plain substring test, so stored "CAMERA,LOCATION" grants "CAMERA". Every
            // other case, including nothing stored, returns 4.
            if (params.contains(permission)) {
                return PackageManager.PERMISSION_GRANTED;
            } else {
                return 4;
            }
        } else {
            return 4;
        }
    }
    /**
     * 给js发送信息
     *@param type 事件名称
     *@param msgs 需要发送的字符串
     */
    public static void sendMsgJs(String type,String msgs){
        // Does nothing while MyApplication.context is null.
        if (MyApplication.context != null) {
            ReactContext reactContext = MyApplication.context.getReactNativeHost().getReactInstanceManager()
                    .getCurrentReactContext();
            // Before the React context starts or after it is torn down there is no JS side to reach.
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(type, msgs);
            }
        }
    }
    /**
     * get App Icon Byte
     *
     * @param iconResourceId R.drawable.icon;
     */
    public static byte[] getIconAsByteArray(Context context, int iconResourceId) {
        byte[] rawImage = null;
        try {
            // Loads the xxxhdpi variant and draws it into an ARGB bitmap of its intrinsic size. It
            // is then encoded as PNG, which ignores the quality value of 100.
            Drawable drawable = context.getResources()
                    .getDrawableForDensity(iconResourceId, DisplayMetrics.DENSITY_XXXHIGH, context.getTheme());
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            rawImage = byteArrayOutputStream.toByteArray();

            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rawImage;
    }
}
