/*
 * Bridges a collection of native Android operations to React Native JavaScript under the module
 * name "SystemUtilModule": loading-view toggling, package queries and icon export, QR decoding
 * from image files, APK install, WX sharing, payment and mini-program launch, permission checks,
 * and storing user and tenant data. JS calls each @ReactMethod off the main thread, so methods
 * that touch views, windows or the WX API post their work to the UI thread with UiThreadUtil.
 * Results go back through a Promise or a Callback, and most methods catch their own exceptions, so
 * a failing call resolves with a fallback value or does nothing at all. The constructor builds the
 * single IWXAPI instance that all the WX methods share.
 */
package com.b2b.independent.reactnative.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.b2b.independent.MyApplication;
import com.b2b.independent.R;
import com.b2b.independent.module.image_select.MultiImageSelectorActivity;
import com.b2b.independent.reactnative.ReactNativeMainActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhidian.common.app_manager.ApplicationHelper;
import com.zhidian.common.app_manager.PermissionManager;
import com.zhidian.common.databases.business.MineInfoOperation;
import com.zhidian.common.databases.business.UserOperation;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** 系统方法调用 Module **/
@ReactModule(name = "SystemUtilModule")
public class SystemUtilModule extends ReactContextBaseJavaModule {

    private static final String TAG = "SystemUtilModule";
    private Set<String> setWritingApk = new HashSet<>();
    /**
     * Same object as the one handed to super; kept in a field so anonymous Runnables and helper
     * methods can read it directly.
     */
    private ReactApplicationContext reactContext = null;

    /**
     * Registers the context with the event bus, then creates the shared WX API from whatever
     * ReactNativeMainActivity.APP_ID holds at construction time; later app id changes are applied
     * through registerApp calls rather than by rebuilding this object.
     */
    public SystemUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        EventBus.getDefault().register(this.reactContext);
        api = WXAPIFactory.createWXAPI(this.reactContext, ReactNativeMainActivity.APP_ID, true);
    }

    /**
     * 原生消失页面加载
     */
    @ReactMethod
    public void hideLoadingView() {

        // View visibility must be changed on the main thread; the loading view is a static on the
        // main activity and can be null before that activity has set it, so it is checked before
        // use.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ReactNativeMainActivity.mPageLoadingView != null) {
                        ReactNativeMainActivity.mPageLoadingView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 原生开启页面加载
     */
    @ReactMethod
    public void showLoadingView() {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ReactNativeMainActivity.mPageLoadingView != null) {
                        ReactNativeMainActivity.mPageLoadingView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the JS-supplied permission string to Utils for storage; any failure is swallowed, so
     * JS receives no signal either way.
     */
    @ReactMethod
    public void permissionData(String data){
        try{
            Utils.savePermissionData(getReactApplicationContext(),data);
        }catch (Exception e){

        }
    }

    /**
     * Opens the system settings screen from the current activity, which may be null; every
     * exception is ignored.
     */
    @ReactMethod
    public void directSystemSetting(){
        try{
            JumpPermissionManagement.GoToSetting(getCurrentActivity());
        }catch (Exception e){

        }
    }

    /**
     * Sends a broadcast with the custom action and the number under the extra "phoneNumber"; only
     * receivers registered for that exact action string will see it.
     */
    @ReactMethod
    public void sendPhoneNumber(String data){
        try{
            Intent intent= new Intent();
            intent.setAction("com.b2b.independent.phoneNumber");
            intent.putExtra("phoneNumber",data);
            getReactApplicationContext().sendBroadcast(intent);
        }catch (Exception e){

        }
    }

    @ReactMethod
    public void finishRnActivity(){
        // Only closes the React Native host activity; if another activity is in front, or there is
        // none, the call does nothing.
        Activity activity = getCurrentActivity();
        if (activity instanceof ReactNativeMainActivity) {
            ((ReactNativeMainActivity) activity).finishMyself();
        }
    }

    /**
     * Resolves true when the package manager knows the package; NameNotFoundException, a null name
     * or any other error resolves false. The promise is never rejected.
     */
    @ReactMethod
    public void isAppInstalled(String targetPackage,Promise promise) {
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo=packageManager.getApplicationInfo(targetPackage,PackageManager.GET_META_DATA);
        } catch (Exception e) {
            promise.resolve(false);
            return;
        }
        if(applicationInfo==null){
            promise.resolve(false);
        }else{
            promise.resolve(true);
        }
    }

    /**
     * Resolves with the app's label, or null for a system app, an unknown package or any failure;
     * as a side effect, the app's icon is written out as a PNG on external storage.
     */
    @ReactMethod
    public void getAppInfo(String targetPackage,Promise promise) {
        String appName = getAppNameAndSaveBitmap(targetPackage);
        promise.resolve(appName);
    }

    /**
     * 获得所有第三方应用
     */
    @ReactMethod
    public void getInstalledList(Promise promise) {
        // Builds an array of {appName, packageName} maps for every installed package whose
        // FLAG_SYSTEM bit is clear; a failure rejects the promise with the exception.
        try {
            PackageManager packageManager = getReactApplicationContext().getPackageManager();
            //获得PackageInfo
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            WritableArray resultList = Arguments.createArray();
            for (int i = 0; i < packageInfos.size(); i++) {
                // Testing the FLAG_SYSTEM bit means updated system apps, which keep that flag, are
                // excluded as well.
                PackageInfo packageInfo = packageInfos.get(i);
                // Remove system apps
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    WritableMap result = Arguments.createMap();
                    result.putString("appName", packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    result.putString("packageName", packageInfo.packageName);
                    resultList.pushMap(result);
                }
            }
            promise.resolve(resultList);
        } catch (Exception e) {
            Log.e(TAG,"===============获取应用包信息失败==========="+e.getMessage());
            promise.reject(e);
        }
    }


    /**
     * 得到应用程序名称与应用图标
     */
    private String getAppNameAndSaveBitmap(String targetPackage) {
        // Returns null for system apps, so callers cannot tell them apart from missing packages or
        // failures. Otherwise it loads the label, picks the best icon, turns it into a bitmap and
        // stores it as "<label>.png". Because the label is the file name, two apps with the same
        // label share one file.
        String appName = null;
        try {
            PackageManager packageManager = getReactApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return null;
            }
            appName=packageInfo.applicationInfo.loadLabel(packageManager).toString();
            Drawable drawable = getIconFromPackageName(targetPackage);
            Bitmap gameBitmap = drawableToBitmap(drawable);
            saveBitmap(gameBitmap, appName+".png", Bitmap.CompressFormat.PNG);
            return appName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过应用包名获取应用图标
     */

    public Drawable getIconFromPackageName(String packageName) {
        // Tries to get a high-resolution icon by opening the other app's resources and requesting
        // its icon id at densities from highest to lowest, returning the first hit. If none load
        // or the package context can't be created, it falls back to loadIcon. Null is returned
        // only when the package isn't installed.
        PackageManager pm = reactContext.getPackageManager();

        // getDrawableForDensity(int, int) exists from API 15, which is why the density search is
        // gated on that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                // CONTEXT_IGNORE_SECURITY lets the other package's context be created; only its
                // resources are read here.
                Context otherAppCtx = reactContext.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY);

                // Ordered from largest to smallest, so the first drawable found is the sharpest
                // one available.
                int[] densities = new int[]{DisplayMetrics.DENSITY_XXXHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_TV};
                Drawable pkgRd;

                for (int d : densities
                ) {
                    try {
                        // A density with no matching resource throws NotFoundException, and the
                        // loop moves on to the next one; any other exception leaves the whole
                        // search and drops to loadIcon.
                        pkgRd = otherAppCtx.getResources().getDrawableForDensity(pi.applicationInfo.icon, d);
                        if (pkgRd != null) {
                            return pkgRd;
                        }
                    } catch (Resources.NotFoundException e) {
                        continue;
                    }
                }
            } catch (Exception e) {
            }
        }

        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        return appInfo.loadIcon(pm);
    }

    /**
     * 图片drawable转bitmap
     */

    public Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable yields null. A BitmapDrawable returns its own bitmap without drawing.
        // Anything else is rendered at its intrinsic size, and a drawable with no intrinsic size
        // (-1) makes createBitmap throw IllegalArgumentException back to the caller.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Adaptive and vector icons are drawn onto a bitmap of their own size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start out empty, so without this call nothing would be painted; the
        // bounds are stretched to cover the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * 保存本地
     */
    public void saveBitmap(Bitmap bitmap, String iconName, Bitmap.CompressFormat format) {
        // Writes to "vv/GameIcons" under the external storage root, which needs storage access. If
        // the folder can't be created, the method returns without saving anything.
        String dirPath = Environment.getExternalStorageDirectory() + "/vv/GameIcons";
        File dir = new File(dirPath);
        // 存入前，先创建这个文件夹
        if (!dir.exists()) {
            boolean mkdir = dir.mkdirs();
            if (!mkdir) {
                return;
            }
        }

        File saveIconFile = new File(dir, iconName);
        // An existing file is never overwritten, so a changed icon for the same name is not
        // refreshed.
        if (saveIconFile.exists()) {
            return;
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(saveIconFile);
            // Quality 100 matters only for lossy formats; PNG ignores the value.
            bitmap.compress(format, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a JS array into a Bundle keyed by index strings "0", "1", and so on. A null or empty
     * array gives null. JS null elements match no branch and are dropped, leaving a gap in the
     * keys. Nested arrays and maps become nested Bundles through recursion.
     */
    private static Bundle readableArrayToBundle(ReadableArray data) {
        if (data == null) {
            return null;
        }
        int size = data.size();
        if (size <= 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < size; i++) {
            String key = String.valueOf(i);
            ReadableType type = data.getType(i);
            if (ReadableType.String.equals(type)) {
                bundle.putString(key, data.getString(i));
            } else if (ReadableType.Boolean.equals(type)) {
                bundle.putBoolean(key, data.getBoolean(i));
            } else if (ReadableType.Number.equals(type)) {
                // Both forms are read so that whole numbers keep an int type: 3.0 gives getInt 3
                // with a difference of 0, so putInt(3) is used; 2.5 gives getInt 2 with a
                // difference of 0.5, so putDouble(2.5) is used.
                double doubleValue = data.getDouble(i);
                int intValue = data.getInt(i);
                if (doubleValue - intValue == 0) {
                    bundle.putInt(key, intValue);
                } else {
                    bundle.putDouble(key, doubleValue);
                }
            } else if (ReadableType.Map.equals(type)) {
                Bundle bundleMap = readableMapToBundle(data.getMap(i));
                if (bundleMap != null) {
                    bundle.putBundle(key, bundleMap);
                }
            } else if (ReadableType.Array.equals(type)) {
                // An empty nested array converts to null and is skipped, so its key is missing
                // from the parent Bundle.
                Bundle bundleArray = readableArrayToBundle(data.getArray(i));
                if (bundleArray != null) {
                    bundle.putBundle(key, bundleArray);
                }
            }
        }
        return bundle;
    }

    /**
     * Copies map entries under their own keys, using the same type rules as the array converter.
     * An empty map gives an empty Bundle rather than null, so empty nested maps are kept while
     * empty nested arrays are dropped.
     */
    private static Bundle readableMapToBundle(ReadableMap data) {
        if (data == null) {
            return null;
        }
        ReadableMapKeySetIterator iterator = data.keySetIterator();
        if (iterator == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = data.getType(key);
            // Null-typed or JS-null entries match no branch and are skipped.
            if (type == null) {
                continue;
            }
            if (ReadableType.String.equals(type)) {
                bundle.putString(key, data.getString(key));
            } else if (ReadableType.Boolean.equals(type)) {
                bundle.putBoolean(key, data.getBoolean(key));
            } else if (ReadableType.Number.equals(type)) {
                double doubleValue = data.getDouble(key);
                int intValue = data.getInt(key);
                if (doubleValue - intValue == 0) {
                    bundle.putInt(key, intValue);
                } else {
                    bundle.putDouble(key, doubleValue);
                }
            } else if (ReadableType.Map.equals(type)) {
                Bundle bundleMap = readableMapToBundle(data.getMap(key));
                if (bundleMap != null) {
                    bundle.putBundle(key, bundleMap);
                }
            } else if (ReadableType.Array.equals(type)) {
                Bundle bundleArray = readableArrayToBundle(data.getArray(key));
                if (bundleArray != null) {
                    bundle.putBundle(key, bundleArray);
                }
            }
        }
        return bundle;
    }

    /**获取照片中的二维码**/
    @ReactMethod
    public void getQRCodeContent(String filePath, Promise promise) {
        // Decodes the first QR code in the image file and resolves with a one-element string
        // array. The first pass uses HybridBinarizer with no hints. If that throws, a second pass
        // runs on the same luminance source with GlobalHistogramBinarizer and the hints built
        // here. The promise is rejected with code "-1" when the image can't be read or both passes
        // fail.
        RGBLuminanceSource source = null;
        Hashtable hashtable = new Hashtable();
        Result result = null;
        try {
            List<BarcodeFormat> barcodeFormats = new ArrayList<>();
            barcodeFormats.add(BarcodeFormat.QR_CODE);
            hashtable.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
            hashtable.put(DecodeHintType.POSSIBLE_FORMATS, barcodeFormats);
            hashtable.put(DecodeHintType.CHARACTER_SET, "utf-8");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            // Scales by height alone to about 400 px. A 1600 px image gives 4. A 1200 px image
            // gives 3, which the decoder rounds down to the power of two 2. A 399 px image gives
            // 0, which is then raised to 1.
            options.inSampleSize = options.outHeight / 400;
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            // For a missing or unreadable file this returns null, getWidth throws, and because
            // source is still null the catch block rejects.
            Bitmap scanBitmap = BitmapFactory.decodeFile(filePath, options);
            int bitmapWidth = scanBitmap.getWidth();
            int bitmapHeight = scanBitmap.getHeight();
            int[] pixels = new int[bitmapWidth * bitmapHeight];
            scanBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            source = new RGBLuminanceSource(bitmapWidth, bitmapHeight, pixels);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            WritableArray resultArray = Arguments.createArray();
            resultArray.pushString(result.getText());
            promise.resolve(resultArray);
        } catch (Exception e) {
            try {
                if (source != null) {
                    // Reuses the luminance source built by the first pass, so the image is not
                    // decoded again.
                    result = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hashtable);
                    WritableArray resultArray = Arguments.createArray();
                    resultArray.pushString(result.getText());
                    promise.resolve(resultArray);
                } else {
                    promise.reject("-1", "Failed! Image can not be found or data format is not valid!");
                }
            } catch (Throwable t) {
                promise.reject("-1", "Failed! Image can not be found or data format is not valid!");
            }
        }
    }

    /**
     * Reports true when no application context is available; otherwise returns true only if the
     * package manager can parse the file as an APK.
     */
    private static boolean isApkCanInstall(String filePathString) {
        try {
            if (MyApplication.getContext() == null) {
                return true;
            }
            PackageInfo packageInfo=MyApplication.getContext().getPackageManager().getPackageArchiveInfo(filePathString, PackageManager.GET_ACTIVITIES);
            if(packageInfo==null){
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @ReactMethod
    public void isApkCanInstall(String filePathString, Promise promise) {
        try {
            if(filePathString.startsWith("file://")){
                filePathString=filePathString.replaceFirst("file://","");
            }
            PackageInfo packageInfo = getReactApplicationContext().getPackageManager().getPackageArchiveInfo(filePathString, PackageManager.GET_ACTIVITIES);
            if(packageInfo!=null){
                promise.resolve(true);
            }else{
                promise.resolve(false);
            }
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void clearThemeBackground(){
        // Paints the current activity's decor view white on the UI thread; it does nothing when
        // there is no activity.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity=reactContext.getCurrentActivity();
                if(activity!=null){
                    activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    @ReactMethod
    public void killApp(){
        // Ends the whole process at once; promises and callbacks still pending are never settled.
        System.exit(0);
    }

    @ReactMethod
    public void clearImgCache(){
        // Clears only Fresco's memory caches; any exception, for example when Fresco isn't ready,
        // is ignored.
        try{
            Fresco.getImagePipeline().clearMemoryCaches();
        }catch (Exception e){
        }
    }

    @ReactMethod
    public void openExplore(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        try{
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            //兼容Android7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(reactContext, reactContext.getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "file/*");
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "file/*");
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // NEW_TASK is required because the activity is started from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showDevOptionDialog(){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The cast fails unless the application class is MyApplication; that case is
                    // caught and only printed.
                    MyApplication myApplication = (MyApplication) reactContext.getApplicationContext();
                    myApplication.getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void getWinHeight(Promise promise){

        // Resolves the visible window height in dp: the visible frame's pixel height divided by
        // density, for example 2000 px at density 2.75 gives about 727.3. The frame shrinks when
        // system bars or the soft keyboard cover the window. With no activity the result is 0.
        Rect frame = new Rect();
        Activity activity=getCurrentActivity();
        if(activity!=null){
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            WindowManager wm = (WindowManager)getReactApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            promise.resolve((frame.bottom-frame.top)/dm.density);
        }else{
            promise.resolve(0);
        }
    }

    @ReactMethod
    public void getVersionName(Callback callback){
        try{
            // The callback is invoked once, with the version name or with "" on failure.
            callback.invoke(com.zhidian.common.utils.Utils.getVersionName(getReactApplicationContext()));
        }catch (Exception e){
            callback.invoke("");
        }
    }

    @ReactMethod
    public void getAppName(Callback callback){
        // Reads the label through its resource id. If the label is a literal string, labelRes is 0
        // and getString throws; that case and a null activity leave "" in place. The callback
        // always runs once, after the try.
        String appName="";
        try {
            PackageManager pm = getCurrentActivity().getPackageManager();
            int appNameIndex = pm.getPackageInfo(getCurrentActivity().getPackageName(), 0).applicationInfo.labelRes;
            appName= getCurrentActivity().getResources().getString(appNameIndex);
        }catch (Throwable e){
            e.printStackTrace();
        }
        callback.invoke(appName);
    }

    @ReactMethod
    public void notification(Callback callback){
        // If the check throws, the callback is never invoked, so JS waiting on it gets no answer.
        try {
            Boolean isOpened = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
            callback.invoke(isOpened);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @ReactMethod
    public void getPermissionState(int permissionType,Callback callback){
        // Maps 1 to location, 2 to camera, 3 to storage and 4 to notification policy; any other
        // value leaves the array empty. The callback gets 1 for granted, 0 for missing, and 0 on
        // any exception.
        try {
            String[] permission=new String[]{};
            if(permissionType==1){
                permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            }
            if(permissionType==2){
                permission=new String[]{Manifest.permission.CAMERA};
            }
            if(permissionType==3){
                permission=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            if(permissionType==4){
                permission=new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY};
            }
            // Below Marshmallow, permissions are granted at install time, so 1 is reported without
            // querying.
            if(!AppTools.isMarshmallowOrHigher()){
                callback.invoke(1);
                return;
            }
            if(PermissionManager.getInstance().lacksPermissions(permission)){
                callback.invoke(0);
            }else{
                callback.invoke(1);
            }
        }catch (Throwable e){
            e.printStackTrace();
            callback.invoke(0);
        }
    }

    @ReactMethod
    public void changeTenant(String token,String tenantId,String userId){
        // Replaces the token and id on the stored user, records the tenant id, then saves the user
        // again. If getUserInfo yields null, setToken throws before the tenant id is written, and
        // nothing changes.
        try {
            UserEntity userEntity= UserOperation.getInstance().getUserInfo();
            userEntity.setToken(token);
            userEntity.setId(userId);
            MineInfoOperation.getInstance().setCurrentTenantId(tenantId);
            UserOperation.getInstance().setUserInfo(userEntity);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void imageSelector(int number,Callback myCallback){
        // The callback is parked in a static on ReactNativeMainActivity before launch so it is in
        // place when the selector's result arrives; the selector opens for a result under request
        // code 999 with the limit in "max_select_count". If the launch fails, for example with no
        // current activity, the callback gets 0.
        try {
            ReactNativeMainActivity.myCallback =myCallback;
            Intent intent = new Intent(getCurrentActivity(), MultiImageSelectorActivity.class);
            intent.putExtra("max_select_count",number);
            getCurrentActivity().startActivityForResult(intent,999);
        }catch (Exception e){
            myCallback.invoke(0);
        }
    }

    @ReactMethod
    public void h5Params(Callback callback){
        // One-shot read: the page name and approve id are sent as a JSON string and both statics
        // are then cleared, so a second call returns 0 until they are set again. Only h5_pageName
        // decides whether data is present.
        if(MyApplication.h5_pageName!=null){
            JSONObject result=new JSONObject();
            result.put("h5_pageName",MyApplication.h5_pageName);
            result.put("h5_approveId",MyApplication.h5_approveId);
            MyApplication.h5_pageName=null;
            MyApplication.h5_approveId=null;
            callback.invoke(result.toJSONString());
        }else callback.invoke(0);
    }

    /**
     * Created in the constructor and used by the share, mini-program, payment and install-check
     * methods, all of which call it from the UI thread.
     */
    private IWXAPI api;

    @ReactMethod
    public void shareWxFriend(final String title,final String text,final String url){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = text;
                    msg.thumbData = Utils.getIconAsByteArray(getReactApplicationContext(),R.drawable.ic_launcher);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // The app id is registered before every send, so an id changed later through
                    // setwxAppid is the one used.
                    api.registerApp(ReactNativeMainActivity.APP_ID);
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public void shareWxMiniProgram(final String title,final String text,final String path,final String pId,final String url){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = url; // 兼容低版本的网页链接
                    wxMiniProgramObject.userName =pId;     // 小程序原始id
                    wxMiniProgramObject.path = path;       //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                    WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                    msg.title =title;                  // 小程序消息title
                    msg.description =text;               // 小程序消息desc
                    msg.thumbData = Utils.getIconAsByteArray(getReactApplicationContext(),R.drawable.ic_launcher);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    api.registerApp(ReactNativeMainActivity.APP_ID);
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public void shareWxTimeLine(final String title,final String text,final String url){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = text;
                    msg.thumbData = Utils.getIconAsByteArray(getReactApplicationContext(),R.drawable.ic_launcher);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // The timeline scene is what makes this a moments post rather than a chat
                    // share.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.registerApp(ReactNativeMainActivity.APP_ID);
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public void startInstanceApp(final String apkFileUrl) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (apkFileUrl == null || apkFileUrl.length() <= 0) {
                        ToastUtils.show(getCurrentActivity(), "安装文件不存在");
                        return;
                    }
                    File apkFile = new File(apkFileUrl);
                    Intent intent = null;
                    Uri fileUri  = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        fileUri = FileProvider.getUriForFile(getReactApplicationContext().getApplicationContext(), "com.b2b.independent.file_provider", apkFile);
                    } else {
                        fileUri = Uri.fromFile(apkFile);
                    }
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content URI; NEW_TASK is needed
                    // because the start comes from the application context.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getReactApplicationContext().startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void startInitService() {
        // Initialises the shared app helpers with the activity's application, then records that
        // the location SDK's privacy notice was shown and accepted. With no current activity,
        // requireNonNull throws first, so the location calls are skipped as well.
        try {
            ApplicationHelper.getInstance().initApplication(Objects.requireNonNull(getCurrentActivity()).getApplication());
            AMapLocationClient.updatePrivacyShow(getReactApplicationContext(),true,true);
            AMapLocationClient.updatePrivacyAgree(getReactApplicationContext(),true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void saveUserInfo(final String json) {
        // Parses the JSON into a UserEntity with fastjson and stores it; malformed JSON is printed
        // and dropped, and the stored user stays unchanged.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserEntity userEntity = JSON.parseObject(json, UserEntity.class);
                    UserOperation.getInstance().setUserInfo(userEntity);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void saveUserInfoDetail(final String json) {
        // Same as saveUserInfo, but for the detailed profile, stored through MineInfoOperation.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserInfoBean userInfoBean = JSON.parseObject(json, UserInfoBean.class);
                    MineInfoOperation.getInstance().setMineInfo(userInfoBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void setwxAppid(final String appid) {
        // Only swaps the static id; the shared API object is not rebuilt, and the new id takes
        // effect at the next registerApp call. A null or empty id is ignored.
        if(appid!=null&&appid.length()>0) {
            ReactNativeMainActivity.APP_ID = appid;
        }
    }

    @ReactMethod
    public void openMiniProgram(final String pId,String path,final int miniProgramType) {
        // Launches a mini program by its id and page path with the given type, registering the
        // current APP_ID first.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("pid--->"+pId);
                    System.out.println("appid--->"+ReactNativeMainActivity.APP_ID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = pId; // 填小程序原始id
                    req.path = path;
                    req.miniprogramType = miniProgramType;//0-正式，1-开发，2-体验
                    api.registerApp(ReactNativeMainActivity.APP_ID);
                    api.sendReq(req);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void wxPay(final String json) {
        // Fills a payment request from the server-issued JSON fields. Any missing key makes
        // getString throw JSONException, and nothing is sent. The app id registered here comes
        // from the payload, not from APP_ID.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    org.json.JSONObject data=new org.json.JSONObject(json);
                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.packageValue = data.getString("package");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.sign = data.getString("sign");
                    api.registerApp(req.appId);
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public void isInstallWx(final Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Boolean isWxInstalled = api.isWXAppInstalled();
                    callback.invoke(isWxInstalled);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.invoke(false);
                }
            }
        });
    }


    @ReactMethod
    public void setKeyboardMode(int mode){
        // Mode 1 selects adjustResize, which shrinks the window for the keyboard; any other value
        // selects adjustPan. Both keep STATE_ALWAYS_HIDDEN, so the keyboard does not open by
        // itself when the window gains focus.
        int modeType=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        if(mode==1){
            modeType=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        }
        try {
            Activity activity=getCurrentActivity();
            if(activity!=null){
                activity.getWindow().setSoftInputMode(modeType);
            }
        }catch (Exception e){
        }
    }

    @Override
    public String getName() {
        return "SystemUtilModule";
    }

}
