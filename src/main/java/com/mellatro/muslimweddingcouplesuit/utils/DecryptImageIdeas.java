package com.mellatro.muslimweddingcouplesuit.utils;

import android.content.Context;

/**
 * Reads an image of assets/ideas, handing on its bytes as they are stored (see DecryptImageSingle).
 */
public class DecryptImageIdeas extends DecryptImageSingle {
    public DecryptImageIdeas(Context context, String key) {
        super(context, key, "ideas");
    }
}
