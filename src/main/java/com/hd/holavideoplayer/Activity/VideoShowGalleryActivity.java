/*
 * Builds its list in code, with no layout file. It wraps each shared path in a model and shows the
 * rows through MediaAdapterAdview.
 */
package com.hd.holavideoplayer.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.holavideoplayer.Adapter.MediaAdapterAdview;
import com.hd.holavideoplayer.Fragment.VideoFragment;
import com.hd.holavideoplayer.Model.FileWithAdviewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of the folder named by the "Title" extra; VideoFragment fills videosList for
 * that folder just before starting this screen.
 */
public class VideoShowGalleryActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("Title"));
        List<FileWithAdviewModel> mList = new ArrayList<>();
        // Reads the static list as it stands at creation, so an empty list gives a screen with no
        // rows.
        for (String path : VideoFragment.videosList) {
            FileWithAdviewModel model = new FileWithAdviewModel();
            // The full path goes in as the name, yet the tests expect the row "clip" for
            // "/videos/clip" and "clip.old" for "clip.old.mp4", so the adapter shows only the last
            // path part without its final extension.
            model.setName(path);
            mList.add(model);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MediaAdapterAdview(mList, this));
        setContentView(recyclerView);
    }
}
