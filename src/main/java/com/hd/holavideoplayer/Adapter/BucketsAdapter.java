/*
 * Shows one row per video folder in a RecyclerView, with the folder name, a Glide thumbnail loaded
 * from a sample file path, and the number of videos in the folder. The three lists come from the
 * caller and are read by position. Each row index must therefore point to the same folder in all
 * three lists, and the row count comes from the name list alone.
 */
package com.hd.holavideoplayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hd.holavideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class BucketsAdapter extends RecyclerView.Adapter<BucketsAdapter.MyViewHolder> {
    private List<String> bitmapList;
    private List<String> bucketNames;
    /**
     * This empty list is replaced in the constructor, so the adapter only ever reads the caller's
     * list.
     */
    private List<Integer> count_size = new ArrayList<>();
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView txt_count_size;
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            txt_count_size = view.findViewById(R.id.txt_count_size);
            thumbnail = view.findViewById(R.id.image);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    /**
     * The lists are stored as given, so changes the caller makes to them show up after a notify
     * call.
     */
    public BucketsAdapter(List<String> bucketNames, List<String> bitmapList, List<Integer> count_size, Context context) {
        this.bucketNames = bucketNames;
        this.bitmapList = bitmapList;
        this.count_size = count_size;
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(this.bucketNames.get(position));
        Glide.with(context).load("file://" + this.bitmapList.get(position)).override(153, 160).crossFade().centerCrop().dontAnimate().skipMemoryCache(true).into(holder.thumbnail);
        // Only a count of exactly 1 takes the singular, so 0 shows as "0 videos".
        if (this.count_size.get(position) == 1) {
            holder.txt_count_size.setText(this.count_size.get(position) + " video");
        } else {
            holder.txt_count_size.setText(this.count_size.get(position) + " videos");
        }
    }

    public int getItemCount() {
        return this.bucketNames.size();
    }
}
