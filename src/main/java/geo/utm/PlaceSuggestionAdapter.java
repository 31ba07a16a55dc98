/*
 * Supplies the search box's drop-down: its Filter runs findPlaces off the UI thread, which asks
 * the platform Geocoder for at most five addresses matching the typed text and wraps each first
 * address line in a PlaceSuggestion. publishResults then swaps the new list in on the UI thread
 * and notifies the view, and getView shows each description in a one-line row.
 */
package geo.utm;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion list of the search box: its filter asks the Geocoder for places matching the typed
 * text.
 */
public class PlaceSuggestionAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = PlaceSuggestionAdapter.class.getSimpleName();
    private static final int MAX_RESULTS = 5;

    private final Context context;
    /**
     * Replaced as a whole by publishResults, never changed in place; it starts empty, so getCount
     * is 0 until a filtering finds something.
     */
    private List<PlaceSuggestion> suggestions = new ArrayList<>();

    public PlaceSuggestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public PlaceSuggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable from one filtering to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; rows from the one-line drop-down layout are TextViews,
        // which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getDescription());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the filter's own thread, so the geocoder does not hold up the screen.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // With a null constraint the results stay at count 0 and no geocoder call is made.
                if (constraint != null) {
                    List<PlaceSuggestion> places = findPlaces(constraint.toString());
                    results.values = places;
                    results.count = places.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When nothing matched, the previous list stays in the field and only the
                // observers are told the data is invalid.
                if (results != null && results.count > 0) {
                    suggestions = (List<PlaceSuggestion>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private List<PlaceSuggestion> findPlaces(String text) {
        List<PlaceSuggestion> places = new ArrayList<>();
        try {
            // Asks for at most MAX_RESULTS addresses; an IOException from the geocoder is logged
            // and an empty list returned, which publishResults treats as no match.
            List<Address> addresses = new Geocoder(context).getFromLocationName(text, MAX_RESULTS);
            for (Address address : addresses) {
                places.add(new PlaceSuggestion(address.getAddressLine(0)));
            }
        } catch (IOException e) {
            Log.e(TAG, "No suggestions for " + text, e);
        }
        return places;
    }
}
