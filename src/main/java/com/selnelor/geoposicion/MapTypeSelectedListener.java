package com.selnelor.geoposicion;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener of the settings dialog's map-type spinner; the OK button reads the position it kept.
 */
public class MapTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * The position last selected, -1 before any.
     */
    public static int selectedPosition = -1;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
