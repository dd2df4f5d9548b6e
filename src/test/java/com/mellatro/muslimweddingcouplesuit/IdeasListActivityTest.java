/*
 * Checks that IdeasListActivity opened with position 1 shows exactly the second equal slice of the
 * ideas assets. The slice size is the asset count divided by the ideas_category string. With 12
 * files and 3 categories, position 1 covers files 4 to 7, counting from zero. Images are compared
 * by a hash of their pixels, and both lists are sorted, so the order of the rows does not matter.
 */
package com.mellatro.muslimweddingcouplesuit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdeasListActivityTest {

    /**
     * Reads every pixel row by row, with the width as the stride, and hashes the array, so two
     * decodes of the same file give the same number.
     */
    private static int pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.hashCode(pixels);
    }

    @Test
    public void positionOneListsTheSecondSliceOnly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeasListActivity.class).putExtra("position", 1);
        IdeasListActivity activity = Robolectric.buildActivity(IdeasListActivity.class, intent).setup().get();
        String[] files = activity.getAssets().list("ideas");
        int slice = files.length / Integer.parseInt(activity.getString(R.string.ideas_category));
        List<Integer> expected = new ArrayList<>();
        for (int i = slice; i < 2 * slice; i++) {
            try (InputStream in = activity.getAssets().open("ideas/" + files[i])) {
                expected.add(pixelsOf(BitmapFactory.decodeStream(in)));
            }
        }

        RecyclerView list = activity.findViewById(R.id.rvIdeasList);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must be laid out here, since findViewHolderForAdapterPosition returns null
            // for a row that is not attached.
            ImageView image = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivIdeasList);
            shown.add(pixelsOf(((BitmapDrawable) image.getDrawable()).getBitmap()));
        }
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);
    }
}
