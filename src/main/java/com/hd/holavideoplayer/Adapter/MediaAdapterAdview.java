/*
 * Lists video files in a RecyclerView, showing each file's name without its extension and a Glide
 * thumbnail decoded from its path. Each entry's getName() is used as a full file path.
 * getItemViewType passes the model's view type through, but onCreateViewHolder inflates the same
 * media layout whatever the type.
 */
package com.hd.holavideoplayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hd.holavideoplayer.Model.FileWithAdviewModel;
import com.hd.holavideoplayer.R;

import java.io.File;
import java.util.List;

public class MediaAdapterAdview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FileWithAdviewModel> mList;
    private Context mContext;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView txt_file_name;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            txt_file_name = view.findViewById(R.id.txt_file_names);
        }
    }

    public MediaAdapterAdview(List<FileWithAdviewModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
        FileWithAdviewModel obj = mList.get(holder.getAdapterPosition());
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // getName() is a full path here, so File.getName() below keeps only its last segment.
        File file = new File(obj.getName());
        // Strips the extension, e.g. "clip.final.mp4" gives "clip.final"; a name without a dot
        // is shown whole.
        int dot = file.getName().lastIndexOf(".");
        myViewHolder.txt_file_name.setText(dot < 0 ? file.getName() : file.getName().substring(0, dot));
        // Uses the same thumbnail request as the folder rows: a file URI decoded at 153x160
        // without the memory cache.
        Glide.with(mContext).load("file://" + obj.getName()).override(153, 160).crossFade().centerCrop().dontAnimate().skipMemoryCache(true).into(myViewHolder.thumbnail);
    }

    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    public int getItemCount() {
        return mList.size();
    }
}
