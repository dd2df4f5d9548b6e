/*
 * Builds the Tips tab from the file names under the asset folder tips/url, with ".html" removed,
 * shown in a plain text list. A tap starts TipsDetailActivity with the tapped name in the "name"
 * extra. The list is built again each time the view is created. The click listener reads the same
 * list the adapter shows, so positions line up.
 */
package com.mellatro.muslimweddingcouplesuit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mellatro.muslimweddingcouplesuit.R;
import com.mellatro.muslimweddingcouplesuit.TipsDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pages of assets/tips/url by name; a tap opens the page in TipsDetailActivity.
 */
public class TipsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tips, container, false);
        final List<String> pages = new ArrayList<>();
        // If the folder cannot be listed, the stack trace is printed and the list stays empty, so
        // the tab shows no rows instead of failing.
        try {
            for (String file : getContext().getAssets().list("tips/url")) {
                pages.add(file.replace(".html", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ListView listView = v.findViewById(R.id.lvTips);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, pages));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), TipsDetailActivity.class);
                intent.putExtra("name", pages.get(position));
                startActivity(intent);
            }
        });
        return v;
    }
}
