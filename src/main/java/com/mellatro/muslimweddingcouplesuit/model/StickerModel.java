/*
 * Pairs a stickerId with a size as public, mutable ints, with no accessors or checks.
 */
package com.mellatro.muslimweddingcouplesuit.model;

public class StickerModel {
    public int stickerId;
    public int size;

    public StickerModel(int stickerId, int size) {
        this.stickerId = stickerId;
        this.size = size;
    }
}
