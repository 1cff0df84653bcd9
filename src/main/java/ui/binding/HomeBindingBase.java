/*
 * Data binding base for a screen layout, holding fourteen views and nested bindings for subclasses
 * to bind, among them two RecyclerViews, a SwipeRefreshLayout and a shimmer container. It declares
 * no variables. The ViewDataBinding constructor is told to reserve three observed-field slots.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final MaterialTextView sectionTitle;
    public final ImageView logo;
    public final AppBarLayout appBar;
    public final TextView subtitle;
    public final ButtonBarBinding emptyState;
    public final ExtendedFloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final ConstraintButtonBinding buttonLayout;
    public final ShimmerFrameLayout shimmer;
    public final LinearLayout linearContainer;
    public final RecyclerView secondaryRecycler;
    public final SwipeRefreshLayout refreshLayout;
    public final ButtonBarBinding3 contentLayout;

    /**
     * Arguments are stored by position only, so callers must keep this exact order. The two
     * RecyclerViews, recyclerView then recyclerView2, become recycler and secondaryRecycler and
     * are told apart by nothing else. The three nested bindings have distinct types, so swapping
     * those fails to compile.
     */
    public HomeBindingBase(DataBindingComponent bindingComponent, View view, MaterialTextView materialTextView, ImageView imageView, AppBarLayout appBarLayout, TextView textView, ButtonBarBinding buttonBarBinding, ExtendedFloatingActionButton extendedFloatingActionButton, ProgressBar progressBar, RecyclerView recyclerView, ConstraintButtonBinding constraintButtonBinding, ShimmerFrameLayout shimmerFrameLayout, LinearLayout linearLayout, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, ButtonBarBinding3 buttonBarBinding3) {
        super(bindingComponent, view, 3);
        this.sectionTitle = materialTextView;
        this.logo = imageView;
        this.appBar = appBarLayout;
        this.subtitle = textView;
        this.emptyState = buttonBarBinding;
        this.fab = extendedFloatingActionButton;
        this.progressBar = progressBar;
        this.recycler = recyclerView;
        this.buttonLayout = constraintButtonBinding;
        this.shimmer = shimmerFrameLayout;
        this.linearContainer = linearLayout;
        this.secondaryRecycler = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
        this.contentLayout = buttonBarBinding3;
    }
}
