/*
 * Launcher screen whose entire content is a VideoFragment.
 */
package com.hd.holavideoplayer.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hd.holavideoplayer.Fragment.VideoFragment;

public class MainActivity extends FragmentActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commit();
        }
    }
}
