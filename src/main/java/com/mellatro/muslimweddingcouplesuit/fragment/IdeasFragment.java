/*
 * Shows a two-column grid of images decrypted from the "ideas" asset folder. onCreateView binds
 * IdeasAdapter to mList and calls getAssets. getAssets draws as many random files as the
 * ideas_category string resource gives, decodes each into a Bitmap, shuffles the list and notifies
 * the adapter. getAssetsByStep picks evenly spaced files instead.
 */
package com.mellatro.muslimweddingcouplesuit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatro.muslimweddingcouplesuit.R;
import com.mellatro.muslimweddingcouplesuit.adapter.IdeasAdapter;
import com.mellatro.muslimweddingcouplesuit.utils.DecryptImageIdeas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class IdeasFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private IdeasAdapter mIdeasAdapter;

    /**
     * Holds Bitmap objects directly, not wrapped models, and is the same list instance the adapter
     * reads.
     */
    private List<Object> mList;

    public IdeasFragment() {
        mList = new ArrayList<>();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the arguments bundle, and onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static IdeasFragment newInstance(String param1, String param2) {
        IdeasFragment fragment = new IdeasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ideas, container, false);

        mRecyclerView = v.findViewById(R.id.rvIdeas);
        mIdeasAdapter = new IdeasAdapter(getContext(), mList);

        DividerItemDecoration dividerItemDecorationV = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        DividerItemDecoration dividerItemDecorationH = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);

        dividerItemDecorationV.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical));
        dividerItemDecorationH.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecorationV);
        mRecyclerView.addItemDecoration(dividerItemDecorationH);
        // The adapter is attached before getAssets fills mList, so the notify call at the end of
        // loading updates a grid that is already bound.
        mRecyclerView.setAdapter(mIdeasAdapter);

        getAssets();
        return v;
    }

    private void getAssets() {
        mList.clear();
        try {
            String[] files = getContext().getAssets().list("ideas");

            // The count comes from a string resource parsed as an int on every pass; a value of
            // "6" yields six images, and a non-numeric value throws NumberFormatException, which
            // the catch does not handle.
            for (int i = 0; i < Integer.parseInt(getString(R.string.ideas_category)); i++) {
                // Each pick is independent, so the same file can appear more than once; an empty
                // folder makes nextInt(0) throw IllegalArgumentException.
                int n = new Random().nextInt(files.length);
                String filename = files[n];

                // Each pick is written to its own cache file and decoded from it, and the file is
                // deleted once the bitmap is decoded.
                File finalFile = File.createTempFile("temp", "jpg", getContext().getCacheDir());
                finalFile.deleteOnExit();

                FileOutputStream fos = new FileOutputStream(finalFile);
                // A new DecryptImageIdeas is built for each pick, and its bytes for that file name
                // are written to the temporary file.
                fos.write(new DecryptImageIdeas(getContext(), "YOUR_DECRYPTION_KEY").getByte(filename));
                FileInputStream fis = new FileInputStream(finalFile);
                Bitmap bmp = BitmapFactory.decodeStream(fis);
                fis.close();
                fos.close();
                finalFile.delete();

                // A bitmap that could not be decoded is null and is still added.
                mList.add(bmp);
            }

            // mList is cleared first, so a new view shows one batch only.
            Collections.shuffle(mList);
            mIdeasAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks every step-th file, where step is the file count divided by ideas_category: 20 files
     * and a count of 6 give step 3, so indices 0, 3, 6, 9, 12, 15 and 18 (seven images) are
     * picked. mList is not cleared here, so the picks add to any items already in it.
     */
    private void getAssetsByStep() {
        try {
            String[] files = getContext().getAssets().list("ideas");
            int step = files.length / Integer.parseInt(getString(R.string.ideas_category));

            for (int i = 0; i < files.length; i++) {
                // && binds tighter than ||, so this reads i == 0 || ((i % step) == 0 && i !=
                // files.length); index 0 is always picked. If there are fewer files than the
                // count, step is 0, and i % 0 at index 1 throws ArithmeticException.
                if (i == 0 || (i % step) == 0 && i != files.length) {
                    String filename = files[i];

                    File finalFile = File.createTempFile("temp", "jpg", getContext().getCacheDir());
                    finalFile.deleteOnExit();

                    FileOutputStream fos = new FileOutputStream(finalFile);
                    fos.write(new DecryptImageIdeas(getContext(), "YOUR_DECRYPTION_KEY").getByte(filename));
                    FileInputStream fis = new FileInputStream(finalFile);
                    Bitmap bmp = BitmapFactory.decodeStream(fis);
                    fis.close();
                    fos.close();
                    finalFile.delete();

                    mList.add(bmp);
                }
            }

            Collections.shuffle(mList);
            mIdeasAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
