/*
 * Builds the home screen: a two-column grid of images decrypted from the "single" and "couple"
 * asset folders, plus one quote picked at random from a JSON asset. onCreateView binds HomeAdapter
 * to mList before any loading. getAssetsSingle clears the list, adds the single images and then
 * calls getAssetsCouple, which appends the couple images, shuffles the list and notifies the
 * adapter. getAssetsQuotes then parses the text returned by readJSON into mListQuotes and shows
 * one entry in the two text views.
 */
package com.mellatro.muslimweddingcouplesuit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatro.muslimweddingcouplesuit.R;
import com.mellatro.muslimweddingcouplesuit.adapter.HomeAdapter;
import com.mellatro.muslimweddingcouplesuit.model.HomeModel;
import com.mellatro.muslimweddingcouplesuit.model.QuotesListModel;
import com.mellatro.muslimweddingcouplesuit.utils.DecryptImageCouple;
import com.mellatro.muslimweddingcouplesuit.utils.DecryptImageSingle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private HomeAdapter mHomeAdapter;

    private TextView tvQuote, tvAuthor;

    /**
     * mList holds HomeModel entries for the grid and mListQuotes holds QuotesListModel entries;
     * both are typed as Object, so readers cast.
     */
    private List<Object> mList, mListQuotes;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The lists are created here so the adapter can be given mList in onCreateView; the adapter
     * keeps that same instance, so later additions appear once it is notified.
     */
    public HomeFragment() {
        mList = new ArrayList<>();
        mListQuotes = new ArrayList<>();
    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the no-arg constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        tvQuote = view.findViewById(R.id.tvQuote);
        tvAuthor = view.findViewById(R.id.tvAuthor);

        mRecyclerView = view.findViewById(R.id.rvSingle);
        mHomeAdapter  = new HomeAdapter(mList, getContext());

        // One decoration per orientation, so the grid gets divider lines between rows and between
        // columns.
        DividerItemDecoration dividerItemDecorationV = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        DividerItemDecoration dividerItemDecorationH = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);

        dividerItemDecorationV.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical));
        dividerItemDecorationH.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));
        // Two columns: for example, seven images lay out as rows of 2, 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecorationV);
        mRecyclerView.addItemDecoration(dividerItemDecorationH);

        mRecyclerView.setAdapter(mHomeAdapter);

        // Images load before the quote; both run directly inside onCreateView, so the view is
        // returned only after every file is decoded.
        getAssetsSingle();
        getAssetsQuotes();

        return view;
    }

    private void getAssetsSingle() {
        // mList lives as long as the fragment, and onCreateView can run again for the same
        // instance, so clearing it here prevents the images from being listed twice.
        mList.clear();

        try {
            String[] files = getContext().getAssets().list("single");
            for (int i = 0; i < files.length; i++) {
                String filename = files[i];

                // Each image gets its own cache file and its bytes are decoded from that file, which
                // is deleted once the bitmap is decoded.
                File finalFile = File.createTempFile("temp", "jpg", getContext().getCacheDir());
                finalFile.deleteOnExit();

                FileOutputStream fos = new FileOutputStream(finalFile);
                // A new DecryptImageSingle is built for each file name, and the bytes its getByte
                // returns are written to the temporary file.
                fos.write(new DecryptImageSingle(getContext(), "YOUR_DECRYPTION_KEY").getByte(filename));
                FileInputStream fis = new FileInputStream(finalFile);
                // BitmapFactory.decodeStream returns null for bytes it cannot decode, and that
                // null is still wrapped and added below.
                Bitmap bmp = BitmapFactory.decodeStream(fis);
                fis.close();
                fos.close();
                finalFile.delete();

                // The "single" tag is what tells the two kinds apart once they are shuffled into
                // one list.
                HomeModel model = new HomeModel(bmp, "single");
                mList.add(model);
            }

            // Couple loading runs only after every single image is loaded; an IOException in the
            // loop above skips the couple images, the shuffle and the adapter refresh.
            getAssetsCouple();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to mList without clearing it and relies on getAssetsSingle having just done so;
     * every item is tagged "couple".
     */
    private void getAssetsCouple() {
        try {
            String[] files = getContext().getAssets().list("couple");
            for (int i = 0; i < files.length; i++) {
                String filename = files[i];

                File finalFile = File.createTempFile("temp", "jpg", getContext().getCacheDir());
                finalFile.deleteOnExit();

                FileOutputStream fos = new FileOutputStream(finalFile);
                fos.write(new DecryptImageCouple(getContext(), "YOUR_DECRYPTION_KEY").getByte(filename));
                FileInputStream fis = new FileInputStream(finalFile);
                Bitmap bmp = BitmapFactory.decodeStream(fis);
                fis.close();
                fos.close();
                finalFile.delete();

                HomeModel model = new HomeModel(bmp, "couple");
                mList.add(model);
            }

            // Shuffling mixes the single and couple images, and the adapter is notified once,
            // after the final order is set.
            Collections.shuffle(mList);
            mHomeAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of objects that each have string fields "quote" and "author"; a missing
     * field makes getString throw JSONException, which ends the method before the text views are
     * set.
     */
    private void getAssetsQuotes() {
        try {
            JSONArray jsonArray = new JSONArray(readJSON());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String quote = jsonObject.getString("quote");
                String author = jsonObject.getString("author");

                QuotesListModel quotesListModel = new QuotesListModel(quote, author);
                mListQuotes.add(quotesListModel);
            }

            // nextInt(length) returns 0 to length-1, so with five quotes the index is 0 to 4; an
            // empty array makes nextInt(0) throw IllegalArgumentException, which the catch above
            // does not handle.
            int n = new Random().nextInt(jsonArray.length());
            QuotesListModel quotesListModel = (QuotesListModel) mListQuotes.get(n);

            tvQuote.setText(quotesListModel.getQuote());
            tvAuthor.setText(quotesListModel.getAuthor());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads quote.json from the first entry listed under the "quotes" asset folder and returns its
     * text, or null after an IOException.
     */
    public String readJSON() {
        String json = null;
        try {
            String[] files = getContext().getAssets().list("quotes");
            InputStream inputStream = getContext().getAssets().open("quotes/" + files[0] + "/quote.json");
            // available() sets the buffer size, one read fills the buffer, and the bytes are
            // decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }
}
