/*
 * Binds a list of image bitmaps to a RecyclerView, one image view per row inflated from
 * item_ideas_list. The adapter keeps the caller's list itself, so the row count follows the list's
 * size. The context passed to the constructor is not kept.
 */
package com.mellatro.muslimweddingcouplesuit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatro.muslimweddingcouplesuit.R;

import java.util.List;

/**
 * The images of one ideas category, one to a row.
 */
public class IdeasListAdapter extends RecyclerView.Adapter<IdeasListAdapter.MyViewHolder> {

    /**
     * The list is held as given, not copied, so changes the caller makes show once the adapter is
     * told to rebind.
     */
    private List<Object> mList;

    public IdeasListAdapter(Context context, List<Object> objectList) {
        this.mList = objectList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        public MyViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.ivIdeasList);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ideas_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // Every list entry must be a Bitmap, or this cast throws.
        myViewHolder.mImageView.setImageBitmap((Bitmap) mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
