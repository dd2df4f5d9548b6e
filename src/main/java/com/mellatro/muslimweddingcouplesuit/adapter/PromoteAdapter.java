/*
 * Shows promoted apps as cards, each with a thumbnail loaded by Glide and a title on a background
 * colour picked at random from a fixed palette. A tap opens the app's store page, first pinned to
 * the Play Store app and then unpinned if that app is absent. Every list element must be a
 * PromoteModel, whose image URL, title and package id feed the card and the link.
 */
package com.mellatro.muslimweddingcouplesuit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellatro.muslimweddingcouplesuit.R;
import com.mellatro.muslimweddingcouplesuit.model.PromoteModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PromoteAdapter extends RecyclerView.Adapter<PromoteAdapter.MyViewHolder> {

    private List<Object> promoteList;
    private Context context;

    /**
     * Seventeen colours in #RRGGBB form, the format Color.parseColor accepts.
     */
    private List<String> listBg = new ArrayList<String>(Arrays.asList("#ADC2A9", "#C37B89", "#C6D57E",
            "#D57E7E", "#A2CDCD", "#316B83", "#6D8299", "#8CA1A5", "#CAB8FF", "#79B4B7", "#BFA2DB",
            "#3A6351", "#D8B384", "#907FA4", "#5B6D5B", "#B67162", "#CC7351"));

    public PromoteAdapter(List<Object> promoteList, Context context) {
        this.promoteList = promoteList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promote, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A list element of any other type throws ClassCastException here.
        PromoteModel promoteModel = (PromoteModel) promoteList.get(position);
        Glide.with(context).load(promoteModel.getImgUrl()).into(holder.imageView);
        holder.textView.setText(promoteModel.getTitle());
        // A new Random on each bind picks an index from 0 to 16, so a card's colour can change
        // each time it is rebound while scrolling.
        holder.textView.setBackgroundColor(Color.parseColor(listBg.get(new Random().nextInt(listBg.size()))));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPsUrl is appended as the id value: an id of com.example.app gives a link
                // ending in details?id=com.example.app.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + promoteModel.getPsUrl()));
                // Pinned to the Play Store app. If that app is absent, the same page opens in any
                // app that can show it.
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // setPackage returns the same intent, so the retry reuses the link with the
                    // package pin cleared.
                    context.startActivity(intent.setPackage(null));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CardView cardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_promote);
            imageView = itemView.findViewById(R.id.iv_thumb);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }
}
