/*
 * Data binding base holding a WebView, a Toolbar and a ProgressBar, plus a ConsentViewState
 * variable whose setter subclasses implement. The ViewDataBinding constructor is told to reserve
 * four observed-field slots.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import consent.ConsentViewState;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final WebView webView;
    public ConsentViewState viewState;

    public abstract void setViewState(ConsentViewState state);

    /**
     * The three views have distinct types, so passing them in the wrong order fails to compile.
     */
    public WebViewBindingBase(DataBindingComponent bindingComponent, View view, WebView webView, Toolbar toolbar, ProgressBar progressBar) {
        super(bindingComponent, view, 4);
        this.webView = webView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }
}
