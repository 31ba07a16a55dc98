// Stand-in for Google Maps' SupportMapFragment (a renderer that can't be had here): a fragment
// with a plain view and one l1.c_2 map, handed to ready callbacks on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import l1.c_2;
import l1.e_2;

public class SupportMapFragment extends Fragment {
    private final c_2 map = new c_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFDCE8D0);
        return view;
    }

    /** getMapAsync: the map comes ready after the caller's own setup, never inside this call. */
    public void G1(final e_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.f(map);
            }
        });
    }

    /** Host side: the map this fragment shows. */
    public c_2 getMap() {
        return map;
    }
}
