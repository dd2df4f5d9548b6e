/*
 * Holds one decoded image together with the folder tag, "single" or "couple", that HomeFragment
 * gives it; both fields can be replaced through setters.
 */
package com.mellatro.muslimweddingcouplesuit.model;

import android.graphics.Bitmap;

public class HomeModel {
    Bitmap mBitmap;
    String type;

    public HomeModel(Bitmap mBitmap, String type) {
        this.mBitmap = mBitmap;
        this.type = type;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
