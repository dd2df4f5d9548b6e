package com.mellatro.muslimweddingcouplesuit.utils;

import android.content.Context;

/**
 * Reads an image of assets/couple, handing on its bytes as they are stored (see DecryptImageSingle).
 */
public class DecryptImageCouple extends DecryptImageSingle {
    public DecryptImageCouple(Context context, String key) {
        super(context, key, "couple");
    }
}
