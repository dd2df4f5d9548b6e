/*
 * Plain mutable holder of three strings, imgUrl, psUrl and title, which the constructor sets
 * together and the setters change one at a time; none is checked, so null or empty values pass
 * through unchanged.
 */
package com.mellatro.muslimweddingcouplesuit.model;

public class PromoteModel {
    String imgUrl;
    String psUrl;
    String title;

    public PromoteModel(String imgUrl, String psUrl, String title) {
        this.imgUrl = imgUrl;
        this.psUrl = psUrl;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPsUrl() {
        return psUrl;
    }

    public void setPsUrl(String psUrl) {
        this.psUrl = psUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
