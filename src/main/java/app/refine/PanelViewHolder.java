/*
 * Row holder whose root view is the label TextView, with a replaceable location-place criterion
 * built with 0 that PanelClickListener reads on click.
 */
package app.refine;

import android.view.View;
import android.widget.TextView;

import app.search.listings.SimpleViewHolder;
import app.listing.ui.LocationPlaceCriterion;

public final class PanelViewHolder extends SimpleViewHolder {
    public final TextView label;
    public LocationPlaceCriterion panelPresenter;

    public PanelViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
        this.panelPresenter = new LocationPlaceCriterion(0);
    }
}
