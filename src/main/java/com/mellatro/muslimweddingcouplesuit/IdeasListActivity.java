/*
 * Shows a vertical list of decrypted idea images for one category. onCreate connects the
 * RecyclerView to an adapter over mList, and then loadAssets fills that same list in place and
 * notifies the adapter, so the adapter must be set before loading. The images come from the
 * "ideas" asset folder. Its files are split into equal slices, one per category, and the intent's
 * "position" extra picks the slice.
 */
package com.mellatro.muslimweddingcouplesuit;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatro.muslimweddingcouplesuit.adapter.IdeasListAdapter;
import com.mellatro.muslimweddingcouplesuit.utils.AdsManager;
import com.mellatro.muslimweddingcouplesuit.utils.DecryptImageIdeas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IdeasListActivity extends AppCompatActivity {

    /**
     * Holds the decoded Bitmaps. The adapter holds this same list, so it is only appended to and
     * never replaced.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private AdsManager mAdsManager;
    private IdeasListAdapter mIdeasListAdapter;
    private MellatroApp mellatroApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ideas_list);
        mellatroApp = (MellatroApp) getApplication();
        mAdsManager = new AdsManager(this);
        mAdsManager.buildBannerAdmob();
        mRecyclerView = findViewById(R.id.rvIdeasList);
        mIdeasListAdapter = new IdeasListAdapter(this, mList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mIdeasListAdapter);
        loadAssets();
    }

    private void loadAssets(){
        try {
            String[] files = getAssets().list("ideas");
            // Slice size per category: for example, 40 files with ideas_category "4" give 10.
            // Integer division drops any remainder files, so they are never shown.
            int length = files.length / Integer.parseInt(getString(R.string.ideas_category));

            // Only the slice of assets belonging to the selected category is loaded
            int pos = getIntent().getIntExtra("position", 1) * length;
            for (int i = 0; i < files.length; i++) {

                // Continuing the example, position 2 gives pos 20, so indices 20 to 29 are loaded.
                // If the extra is missing, the position defaults to 1, which is the second slice.
                if (i >= pos && i < pos+length) {
                    String key="0J3vL+eX/CQdGBNOyWK2Wg==";
                    // Each decrypted image is written to its own temp file in the cache dir, read
                    // back by BitmapFactory, then deleted.
                    File outputFile = File.createTempFile("temp", "jpg", getCacheDir());
                    outputFile.deleteOnExit();
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    // A new decryptor is built for each file with the same key, and getByte is
                    // given the asset file name.
                    DecryptImageIdeas decryptImageIdeas = new DecryptImageIdeas(IdeasListActivity.this, key);
                    byte[] data = decryptImageIdeas.getByte(files[i]);
                    fos.write(data);
                    InputStream in = new FileInputStream(outputFile);
                    mList.add(BitmapFactory.decodeStream(in));
                    in.close();
                    fos.close();
                    outputFile.delete();
                }
            }
            // Shuffling after decoding gives a different display order each time the screen opens.
            Collections.shuffle(mList);
            mIdeasListAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
