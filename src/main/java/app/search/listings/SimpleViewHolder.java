/*
 * Concrete RecyclerView holder that only wraps an item view, with no binding logic.
 */
package app.search.listings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
