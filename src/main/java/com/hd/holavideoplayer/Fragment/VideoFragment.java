/*
 * Lists the device's video folders from MediaStore, then opens or deletes them. onCreate collects
 * one sample path per folder name. onCreateView sorts the names with their paths, fills the static
 * count_size by querying each folder in the same order, and hands the three lists to
 * BucketsAdapter. A tap reloads the static videosList and selected for that folder before starting
 * the gallery activity. A long press asks for confirmation and then deletes that folder's videos
 * and removes its row.
 */
package com.hd.holavideoplayer.Fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hd.holavideoplayer.Activity.VideoShowGalleryActivity;
import com.hd.holavideoplayer.Adapter.BucketsAdapter;
import com.hd.holavideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.materialdialog.MaterialDialog;

public class VideoFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * These static lists are shared by every instance. getVideos clears and refills videosList and
     * selected on each call and appends one entry to count_size.
     */
    public static List<Integer> count_size = new ArrayList();
    public static List<Boolean> selected = new ArrayList();
    public static List<String> videosList = new ArrayList();
    AdView adView;
    private List<String> bitmapList = new ArrayList();
    private List<String> bucketNames = new ArrayList();
    /**
     * Used by getVideos, while projection below is used by getVideoBuckets.
     */
    private final String[] videoColumns = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
    private AdView mAdView;
    private BucketsAdapter mAdapter;
    MaterialDialog mMaterialDialog;
    private final String[] projection = new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};

    class ItemClickListener implements ClickListener {
        public void onClick(View view, int position) {
            // This runs before startActivity so that videosList and selected hold this folder's
            // files when the activity starts.
            getVideos(bucketNames.get(position));
            Intent intent = new Intent(getContext(), VideoShowGalleryActivity.class);
            intent.putExtra("Title", bucketNames.get(position));
            intent.putExtra("FROM", "Videos");
            startActivity(intent);
        }

        public void onLongClick(View view, int position) {
            deleteDialog(position);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    class CancelClickListener implements View.OnClickListener {
        public void onClick(View v) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Turns raw touches on the list into taps and long presses. Each intercepted event is passed
     * to the gesture detector, and onClick fires for the event the detector reports as a single
     * tap-up. It returns false so the RecyclerView still gets every event for scrolling.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, ClickListener clickListener) {
            this.clickListener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here is what makes gestureDetector.onTouchEvent return true
                    // for a tap's up event, which triggers onClick.
                    return true;
                }

                public void onLongPress(MotionEvent e) {
                    // The long press is matched to a row by the touch coordinates; a press on
                    // empty space finds no child and does nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(e)) {
                this.clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bucketNames.clear();
        this.bitmapList.clear();
        videosList.clear();
        // The queries run here, before any view exists, so the lists are ready when onCreateView
        // builds the adapter.
        getVideoBuckets();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);
        this.mAdView = v.findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        recyclerView = v.findViewById(R.id.recycler_view);
        populateRecyclerView();
        return v;
    }

    private void populateRecyclerView() {
        count_size.clear();
        // Snapshots taken before sorting, so each name's original path can still be found.
        List<String> unsortedNames = new ArrayList<>(this.bucketNames);
        List<String> unsortedPaths = new ArrayList<>(this.bitmapList);
        Collections.sort(this.bucketNames);
        // keep each bucket's sample path at the same index as its name
        this.bitmapList.clear();
        for (String name : this.bucketNames) {
            // Example: names ["Movies","Camera"] with paths ["/m/a.mp4","/c/b.mp4"] sort to
            // ["Camera","Movies"], and indexOf("Camera") is 1, which gives "/c/b.mp4". Names are
            // unique from getVideoBuckets, so indexOf finds the one match.
            this.bitmapList.add(unsortedPaths.get(unsortedNames.indexOf(name)));
        }
        // Each call appends one count, so count_size follows the sorted name order.
        for (int j = 0; j < this.bucketNames.size(); j++) {
            getVideos(this.bucketNames.get(j));
        }
        this.mAdapter = new BucketsAdapter(this.bucketNames, this.bitmapList, count_size, getContext());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new ItemClickListener()));
        this.mAdapter.notifyDataSetChanged();
    }

    public void getVideos(String bucket) {
        selected.clear();
        // Matches rows on the folder's display name, newest first.
        Cursor imagecursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.videoColumns, "bucket_display_name=?", new String[]{bucket}, "date_added DESC");
        List<String> tmpList = new ArrayList(imagecursor.getCount());
        Set<String> paths = new HashSet();
        if (imagecursor.moveToFirst()) {
            int dataIndex = imagecursor.getColumnIndexOrThrow("_data");
            do {
                String path = imagecursor.getString(dataIndex);
                // Skips files that no longer exist and repeated paths, and adds one unselected
                // flag per kept path.
                if (new File(path).exists() && !paths.contains(path)) {
                    tmpList.add(path);
                    paths.add(path);
                    selected.add(false);
                }
            } while (imagecursor.moveToNext());
        }
        imagecursor.close();
        videosList.clear();
        videosList.addAll(tmpList);
        // The count is appended rather than set at an index, so callers rely on the call order.
        count_size.add(videosList.size());
    }

    public void getVideoBuckets() {
        // Because rows come newest first, the sample path kept for each folder is its most
        // recently added file that still exists.
        Cursor imagecursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "date_added DESC");
        List<String> tmpList = new ArrayList(imagecursor.getCount());
        List<String> bitmap = new ArrayList(imagecursor.getCount());
        Set<String> buckets = new HashSet();
        if (imagecursor.moveToFirst()) {
            int bucketColumn = imagecursor.getColumnIndexOrThrow("bucket_display_name");
            int dataColumn = imagecursor.getColumnIndexOrThrow("_data");
            do {
                String bucket = imagecursor.getString(bucketColumn);
                String data = imagecursor.getString(dataColumn);
                // Rows with no folder name are skipped. Only the first existing file per name is
                // kept, which makes names unique.
                if (bucket != null && new File(data).exists() && !buckets.contains(bucket)) {
                    tmpList.add(bucket);
                    bitmap.add(data);
                    buckets.add(bucket);
                }
            } while (imagecursor.moveToNext());
        }
        imagecursor.close();
        this.bucketNames.clear();
        this.bitmapList.clear();
        this.bucketNames.addAll(tmpList);
        this.bitmapList.addAll(bitmap);
    }

    /**
     * Deletes recursively, depth first, so each folder is emptied before it is deleted. If
     * listFiles returns null it returns true without deleting. Otherwise it returns whether the
     * path itself was deleted, which is false if it did not exist or anything inside it remained.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return path.delete();
    }

    private void deleteDialog(final int position) {
        this.mMaterialDialog = new MaterialDialog(getActivity()).setTitle("Delete").setMessage("Following file will be deleted permanently..\n" + this.bucketNames.get(position)).setPositiveButton("OK", new View.OnClickListener() {
            public void onClick(View v) {
                // Deletes the bucket's videos, then the folder of its sample video only if that
                // leaves it empty, so other files and sub-folders stay.
                getVideos(bucketNames.get(position));
                for (String video : videosList) {
                    new File(video).delete();
                }
                new File(new File(bitmapList.get(position)).getParent()).delete();
                // The same index is removed from all three lists so the rows stay aligned.
                bucketNames.remove(position);
                bitmapList.remove(position);
                count_size.remove(position);
                mAdapter.notifyDataSetChanged();
                mMaterialDialog.dismiss();
            }
        }).setNegativeButton("CANCEL", new CancelClickListener());
        this.mMaterialDialog.show();
    }
}
