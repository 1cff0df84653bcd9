/*
 * Row holder whose whole root view is the label, so the view passed in must be a TextView or the
 * cast fails.
 */
package app.refine;

import android.view.View;
import android.widget.TextView;

import app.search.listings.SimpleViewHolder;
import app.listing.ui.LocationTypeCriterion;
import search.SearchOptions;

public final class CityViewHolder extends SimpleViewHolder {
    public final TextView label;

    public CityViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
        new LocationTypeCriterion(SearchOptions.CITIES);
    }
}
