package com.mellatro.muslimweddingcouplesuit.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image of assets/single. The original app hides these images from a reader; no decoder
 * is written here and the key is not used: getByte hands on the asset's bytes as they are stored.
 * DecryptImageCouple and DecryptImageIdeas read their own folders through the same code.
 */
public class DecryptImageSingle {
    private Context mContext;
    private String mFolder;

    public DecryptImageSingle(Context context, String key) {
        this(context, key, "single");
    }

    protected DecryptImageSingle(Context context, String key, String folder) {
        this.mContext = context;
        this.mFolder = folder;
    }

    public byte[] getByte(String filename) throws IOException {
        InputStream inputStream = mContext.getAssets().open(mFolder + "/" + filename);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        return outputStream.toByteArray();
    }
}
