/*
 * Application-wide state shared by the activities. onCreate stores the application context in a
 * static field and classifies the device by its per-app memory class. The other fields are plain
 * in-memory values that one screen sets and another reads, and they are lost when the process
 * ends. Only the show-rating flag is persisted, in SharedPreferences under the file and key
 * "showrating".
 */
package com.mellatro.muslimweddingcouplesuit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;

public class MellatroApp extends Application {
    private int position = 0;
    private int color = Color.RED;
    private Bitmap bitmapFrame;
    private Bitmap bitmapPhoto;
    Bitmap bitmapTmp;
    /**
     * Boxed, so it stays null until the setter runs. WelcomeActivity sets it to 1 when it is
     * created.
     */
    Integer adInterval;
    Boolean showSplashAd;
    List<Object> listImage;
    static boolean isLowMemoryDevice;
    static boolean isMiddleMemoryDevice;
    static boolean isLargeMemoryDevice;
    /**
     * Assigned in onCreate, so it is null until the Application has been created.
     */
    public static Context context;

    int memoryVolume;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ActivityManager activityManager =  (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        memoryVolume = activityManager.getMemoryClass();
        // Classify the device by its per-app memory class (in MB)
        isLowMemoryDevice = activityManager.getMemoryClass()  <= 32;
        isMiddleMemoryDevice = activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64;
        isLargeMemoryDevice = activityManager.getMemoryClass() >= 64;
    }

    public Boolean getShowSplashAd() {
        return showSplashAd;
    }

    public void setShowSplashAd(Boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
    }

    public Bitmap getBitmapTmp() {
        return bitmapTmp;
    }

    public void setBitmapTmp(Bitmap bitmapTmp) {
        this.bitmapTmp = bitmapTmp;
    }

    public Boolean getShowRating() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("showrating", Context.MODE_PRIVATE);
        // Returns true when nothing has been stored yet.
        return sharedPreferences.getBoolean("showrating", true);
    }

    public void setShowRating(Boolean show) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("showrating", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("showrating", show);
        // commit writes synchronously and blocks until the value is saved, unlike apply. Its
        // success result is ignored here.
        editor.commit();
    }

    public List<Object> getListImage() {
        return listImage;
    }

    public void setListImage(List<Object> listImage) {
        this.listImage = listImage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Bitmap getBitmapFrame() {
        return bitmapFrame;
    }

    public void setBitmapFrame(Bitmap bitmapFrame) {
        this.bitmapFrame = bitmapFrame;
    }

    public Bitmap getBitmapPhoto() {
        return bitmapPhoto;
    }

    public void setBitmapPhoto(Bitmap bitmapPhoto) {
        this.bitmapPhoto = bitmapPhoto;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public static boolean isLargeMemoryDevice() {
        return isLargeMemoryDevice;
    }

    public static boolean isLowMemoryDevice() {
        return  isLowMemoryDevice;
    }

    public Integer getAdInterval() {
        return adInterval;
    }

    public void setAdInterval(Integer adInterval) {
        this.adInterval = adInterval;
    }

}
