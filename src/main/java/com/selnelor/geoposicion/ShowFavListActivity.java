/*
 * Onscreen flow in two steps: onCreate fills a multiple-choice list from the caller's strings, and
 * the OK listener turns the ticked rows into the activity result and finishes, so the caller reads
 * the choice in its own activity-result callback.
 */
package com.selnelor.geoposicion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the favourites given in "stock_list" ("name\nlat, lng" each) to be ticked. OK returns the
 * ticked positions in "favorito" as a list's text ("[0, 2]"), or no "favorito" when none is
 * ticked.
 */
public class ShowFavListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list);

        ArrayList<String> favorites = getIntent().getStringArrayListExtra("stock_list");
        final ListView favList = (ListView) findViewById(R.id.favList);
        // The built-in multiple-choice row is what lets the list keep ticked state; the positions
        // read back on OK are the same indexes as in "stock_list".
        favList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, favorites));

        Button okButton = (Button) findViewById(R.id.okFavList);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> picked = new ArrayList<>();
                // The checked array can also hold false entries for rows ticked and then unticked,
                // so each position from 0 to getCount()-1 is tested by value rather than walking
                // the array's keys. Positions come out in ascending order.
                SparseBooleanArray checked = favList.getCheckedItemPositions();
                for (int i = 0; i < favList.getCount(); i++) {
                    if (checked.get(i)) {
                        picked.add(i);
                    }
                }
                Intent result = new Intent();
                if (!picked.isEmpty()) {
                    result.putExtra("favorito", picked.toString());
                }
                // RESULT_OK is sent even when nothing is ticked; the caller tells that case apart
                // only by the missing "favorito" extra.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
