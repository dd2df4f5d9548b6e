/*
 * Drives EditorSingleActivity under Robolectric. A frame set in MellatroApp before launch must
 * show in the frame view, drawn above the photo view, and the Photo button must ask for any image.
 * A cancelled result must leave the photo empty. A PNG served for a content URI must be decoded,
 * stored in the app and shown, with the frame left as it was.
 */
package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class EditorSingleActivityTest {

    /**
     * ImageView.setImageBitmap wraps even a null bitmap in a BitmapDrawable, so this returns null
     * for an empty view and does not throw, which the cancel check relies on.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoIsKeptAndShownUnderTheFrame() throws Exception {
        MellatroApp app = (MellatroApp) RuntimeEnvironment.getApplication();
        Bitmap frame = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        app.setBitmapFrame(frame);
        EditorSingleActivity editor = Robolectric.buildActivity(EditorSingleActivity.class).setup().get();
        ImageView photoView = editor.findViewById(R.id.ivPhoto);
        ImageView frameView = editor.findViewById(R.id.ivFrame);
        assertSame(frame, bitmapOf(frameView));
        ViewGroup stack = (ViewGroup) frameView.getParent();
        // The later child is drawn on top, so the frame must come after the photo in their shared
        // parent.
        assertTrue(stack.indexOfChild(frameView) > stack.indexOfChild(photoView));

        editor.findViewById(R.id.btnPhoto).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(app.getBitmapPhoto());
        assertNull(bitmapOf(photoView));

        Uri uri = Uri.parse("content://media/external/images/media/1");
        byte[] png = Files.readAllBytes(Paths.get("stubs/promote/app1.png"));
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // 48 is the width of stubs/promote/app1.png, which shows that the bytes registered for the
        // URI were the ones decoded.
        assertEquals(48, app.getBitmapPhoto().getWidth());
        assertSame(app.getBitmapPhoto(), bitmapOf(photoView));
        assertSame(frame, bitmapOf(frameView));
    }
}
