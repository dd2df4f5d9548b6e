/*
 * Shows other apps, fetched as a JSON array from a URL that the "promote.url" system property can
 * override. readPromote queues one Volley GET. On success, each element's thumb, url and title
 * become a PromoteModel in listTmp. The first model fills the banner card (image, title and
 * click). All later models are copied into listPromote, which the grid adapter already holds, then
 * shuffled and shown in three columns. A network error only shows a toast, and the screen stays
 * empty.
 */
package com.mellatro.muslimweddingcouplesuit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.mellatro.muslimweddingcouplesuit.adapter.PromoteAdapter;
import com.mellatro.muslimweddingcouplesuit.model.PromoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoteActivity extends AppCompatActivity {
    private PromoteAdapter promoteAdapter;
    private RecyclerView rvPromote;
    /**
     * Every parsed entry, in server order; index 0 is reserved for the banner.
     */
    private List<Object> listTmp = new ArrayList<>();
    /**
     * The adapter's backing list, so it is filled in place and followed by notifyDataSetChanged.
     */
    private List<Object> listPromote = new ArrayList<>();
    private CardView cvPromote;
    private ImageView ivPromote;
    private TextView tvPromote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        promoteAdapter = new PromoteAdapter(listPromote, this);
        rvPromote = findViewById(R.id.rv_promote);
        cvPromote = findViewById(R.id.cv_promote);
        ivPromote = findViewById(R.id.iv_promote);
        tvPromote = findViewById(R.id.tv_promote);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPromote.setLayoutManager(gridLayoutManager);
        rvPromote.setAdapter(promoteAdapter);
        readPromote();
    }

    private void readPromote() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("promote.url", "https://promo-host.example/promote/apps.json"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("promolog", "response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i=0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                // A missing key makes getString throw JSONException, which jumps
                                // to the catch below. Entries parsed before it stay in listTmp,
                                // but neither the grid nor the banner is filled.
                                String thumb = jsonObject.getString("thumb");
                                String url = jsonObject.getString("url");
                                String title = jsonObject.getString("title");
                                PromoteModel promoteModel = new PromoteModel(thumb, url, title);
                                listTmp.add(promoteModel);
                            }
                            // The first entry is the banner, the rest fill the grid
                            for (int i=1; i < listTmp.size(); i++) {
                                listPromote.add(listTmp.get(i));
                            }
                            Collections.shuffle(listPromote);
                            promoteAdapter.notifyDataSetChanged();

                            PromoteModel promoteModelBanner = (PromoteModel) listTmp.get(0);
                            Glide.with(PromoteActivity.this)
                                    .load(promoteModelBanner.getImgUrl())
                                    .into(ivPromote);
                            tvPromote.setText(promoteModelBanner.getTitle());
                            cvPromote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The store link uses the banner's getPsUrl value as the id
                                    // parameter.
                                    Intent intent = new Intent(Intent.ACTION_VIEW)
                                            .setData(Uri.parse("https://play.google.com/store/apps/details?id="+promoteModelBanner.getPsUrl()));
                                    // The intent is limited to the Play Store app. If that app is
                                    // missing, the same page opens in any app that can show it.
                                    intent.setPackage("com.android.vending");
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(intent.setPackage(null));
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PromoteActivity.this, "Check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
        // A new queue is created on each call, and readPromote runs once per onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
