/*
 * Puts the frame bitmap and the photo bitmap held by MellatroApp into two image views, and lets
 * the user replace the photo from any app that answers a get-content request for images. A picked
 * image is decoded, stored back in MellatroApp and then shown, so the view shows what the
 * application holds. The frame view is set only once, in onCreate.
 */
package com.mellatro.muslimweddingcouplesuit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the frame chosen on the Home grid over the user's photo. The photo is picked from the
 * gallery and kept in the application, so a screen opened again shows it.
 */
public class EditorSingleActivity extends AppCompatActivity {
    /**
     * Request code that marks the gallery pick; onActivityResult checks it again.
     */
    private static final int PICK_PHOTO = 1;
    private MellatroApp mMellatroApp;
    private ImageView mImageViewPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        mMellatroApp = (MellatroApp) getApplication();
        mImageViewPhoto = findViewById(R.id.ivPhoto);
        mImageViewPhoto.setImageBitmap(mMellatroApp.getBitmapPhoto());
        ImageView imageViewFrame = findViewById(R.id.ivFrame);
        imageViewFrame.setImageBitmap(mMellatroApp.getBitmapFrame());
        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no intent, leaves the stored photo and the view as
        // they were.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                mMellatroApp.setBitmapPhoto(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                // The bitmap is read back from MellatroApp, so the view and the application hold
                // the same object.
                mImageViewPhoto.setImageBitmap(mMellatroApp.getBitmapPhoto());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
