package com.mellatro.muslimweddingcouplesuit;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.mellatro.muslimweddingcouplesuit.utils.AdsManager;

public class TipsDetailActivity extends AppCompatActivity {

    private WebView mWebView;
    private AdsManager mAdsManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_detail);
        mAdsManager = new AdsManager(this);
        mAdsManager.buildBannerAdmob();

        Intent intent = getIntent();
        // The "name" extra is the base name of an HTML page under assets tips/url. If it is
        // absent, concatenation puts the text "null" into the path.
        String name = intent.getStringExtra("name");

        mWebView = findViewById(R.id.wvDetail);
        mWebView.loadUrl("file:///android_asset/tips/url/" + name + ".html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
