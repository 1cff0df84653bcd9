/*
 * Gives typed access to the search results layout's views. inflate builds the view tree, then the
 * private constructor looks every view up by id once and keeps it in a final field, so later
 * changes to the tree are not reflected. Each of the three nested holders searches only inside its
 * own frame, which the constructor finds first and passes in. getRoot returns the
 * CoordinatorLayout that inflate created and, when asked, attached to the parent.
 */
package com.valrolio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.R;

/**
 * View binding of view_searchlisting. The three state frames (empty_state, section_adapter,
 * footer_adapter) are bound as nested bindings holding their placeholder and its button.
 */
public final class ViewSearchlistingBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final RecyclerView searchListingsSortRecyclerView;
    public final RecyclerView searchListingsRecyclerView;
    public final SwipeRefreshLayout searchListingsSwipeRefresh;
    public final EmptyState emptyState;
    public final ServerErrorState sectionAdapter;
    public final UserErrorState footerAdapter;
    public final LinearLayout searchListingsSortButton;
    public final AppBarLayout searchListingsAppBarLayout;
    public final ShimmerFrameLayout searchListingsShimmer;
    public final MaterialTextView btnSearchHiddenListings;
    public final TextView searchListingsCount;
    public final ImageView searchListingInfoIcon;
    public final ExtendedFloatingActionButton searchListingsProjectCreationButton;
    public final ProgressBar searchListingsProjectCreationLoader;

    private ViewSearchlistingBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so a field can be null without any
        // error here.
        this.searchListingsSortRecyclerView = rootView.findViewById(R.id.search_listings_sort_recycler_view);
        this.searchListingsRecyclerView = rootView.findViewById(R.id.search_listings_recycler_view);
        this.searchListingsSwipeRefresh = rootView.findViewById(R.id.search_listings_swipe_refresh);
        // The frame is looked up first; if it is missing, the holder's own findViewById call on
        // null throws NullPointerException.
        this.emptyState = new EmptyState(rootView.findViewById(R.id.empty_state));
        this.sectionAdapter = new ServerErrorState(rootView.findViewById(R.id.section_adapter));
        this.footerAdapter = new UserErrorState(rootView.findViewById(R.id.footer_adapter));
        this.searchListingsSortButton = rootView.findViewById(R.id.search_listings_sort_button);
        this.searchListingsAppBarLayout = rootView.findViewById(R.id.search_listings_app_bar_layout);
        this.searchListingsShimmer = rootView.findViewById(R.id.search_listings_shimmer);
        this.btnSearchHiddenListings = rootView.findViewById(R.id.btn_search_hidden_listings);
        this.searchListingsCount = rootView.findViewById(R.id.search_listings_count);
        this.searchListingInfoIcon = rootView.findViewById(R.id.search_listing_info_icon);
        this.searchListingsProjectCreationButton = rootView.findViewById(R.id.search_listings_project_creation_button);
        this.searchListingsProjectCreationLoader = rootView.findViewById(R.id.search_listings_project_creation_loader);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent, the layout's root is added to the parent, as BaseSearchListingsView
     * does with itself.
     */
    public static ViewSearchlistingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the parent supply the root's layout params. The
        // call then returns the layout's own root rather than the parent, which the cast below
        // needs.
        View root = inflater.inflate(R.layout.view_searchlisting, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or addView throws NullPointerException.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new ViewSearchlistingBinding((CoordinatorLayout) root);
    }

    /** empty_state: the no-results placeholder and its refine button. */
    public static final class EmptyState {
        public final ConstraintLayout searchListingsNoResults;
        public final Button searchListingsNoResultsRefine;

        EmptyState(View root) {
            // Looked up inside the empty_state frame only, so the same id elsewhere in the layout
            // is not matched.
            this.searchListingsNoResults = root.findViewById(R.id.search_listings_no_results);
            this.searchListingsNoResultsRefine = root.findViewById(R.id.search_listings_no_results_refine);
        }
    }

    /** section_adapter: the server error placeholder and its retry button. */
    public static final class ServerErrorState {
        public final ConstraintLayout networkServerError;
        public final Button networkServerErrorRetry;

        ServerErrorState(View root) {
            this.networkServerError = root.findViewById(R.id.network_server_error);
            this.networkServerErrorRetry = root.findViewById(R.id.network_server_error_retry);
        }
    }

    /** footer_adapter: the user network error placeholder and its retry button. */
    public static final class UserErrorState {
        public final ConstraintLayout networkUserError;
        public final Button networkUserErrorRetry;

        UserErrorState(View root) {
            this.networkUserError = root.findViewById(R.id.network_user_error);
            this.networkUserErrorRetry = root.findViewById(R.id.network_user_error_retry);
        }
    }
}
