/*
 * Data binding for a consent screen with a toolbar, a WebView and a progress bar, driven by a
 * ConsentViewState. Its web client exposes observable spec, url and jsEnabled fields, and its
 * chrome client an observable progress. Each field sits in a registration slot, 0 to 3, and a
 * change to it sets one dirty bit; setViewState and invalidateAll set their own bits.
 * executeBindings clears the bits under the lock and uses masks so each view is touched only when
 * something it depends on changed. Clients are installed on a new view state or a full rebind, and
 * the page reloads on spec or url changes. The title follows url, and the progress bar follows
 * progress and jsEnabled.
 */
package ui.binding

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import consent.ConsentViewState
import app.consent.ConsentWebChromeClient
import app.consent.ConsentWebViewClient
import webscript.ScriptUrl

class WebViewBinding : WebViewBindingBase {
    // 1: spec, 2: url, 4: progress, 8: jsEnabled, 16: view state, 32: full rebind
    @JvmField
    var dirtyFlags = -1L

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    /**
     * mapBindings was asked for four views: 0 is the root, 1 the toolbar, 2 the progress bar and 3
     * the WebView.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
        super(component, view, os[3] as WebView, os[1] as Toolbar, os[2] as ProgressBar) {
        webView.tag = null
        toolbar.tag = null
        (os[0] as CoordinatorLayout).tag = null
        progressBar.tag = null
        setRootTag(view)
        // This resets the initial -1 to 32. Every mask in executeBindings includes 16 and 32, so a
        // new view state or a full rebind refreshes every view.
        invalidateAll()
    }

    override fun onFieldChange(id: Int, obj: Any?, value: Int): Boolean {
        // Each id matches the slot passed to updateRegistration in executeBindings.
        when (id) {
            0 -> return onChangeViewStateWebClientSpec(obj as ObservableField<*>?, value)
            1 -> return onChangeViewStateWebClientUrl(obj as ObservableField<*>?, value)
            2 -> return onChangeViewStateChromeClientProgress(obj as ObservableInt?, value)
            3 -> return onChangeViewStateWebClientJsEnabled(obj as ObservableBoolean?, value)
        }
        return false
    }

    private fun onChangeViewStateWebClientSpec(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateWebClientUrl(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateChromeClientProgress(observableInt: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateWebClientJsEnabled(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    override fun setViewState(viewState: ConsentViewState?) {
        this.viewState = viewState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val viewState = this.viewState
        var evaluateScript = false
        var webClient: ConsentWebViewClient? = null
        var spec: ScriptUrl? = null
        var url: String? = null
        var loading = false
        var chromeClient: ConsentWebChromeClient? = null
        var progress = 0
        // 0x3f covers all six bits. Example: a progress change alone (4) skips the web-client
        // block, which needs 0x3b = 1|2|8|16|32, and only refreshes the progress bar.
        if ((0x3fL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x3bL) != 0L) {
                webClient = viewState?.webClient
                // 0x33 means spec, url, view state or full rebind. Both fields are re-registered
                // and read together because loading the page needs both.
                if ((dirtyFlags and 0x33L) != 0L) {
                    val specField = webClient?.spec
                    val urlField = webClient?.url
                    if (webClient != null) {
                        evaluateScript = webClient.evaluateScript
                    }
                    updateRegistration(0, specField)
                    updateRegistration(1, urlField)
                    spec = specField?.get()
                    url = urlField?.get()
                }
                if ((dirtyFlags and 0x38L) != 0L) {
                    val jsEnabled = webClient?.jsEnabled
                    updateRegistration(3, jsEnabled)
                    if (jsEnabled != null) {
                        // The jsEnabled value is what decides the progress bar's visibility
                        // further down.
                        loading = jsEnabled.get()
                    }
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                chromeClient = viewState?.chromeClient
                val progressField = chromeClient?.progress
                updateRegistration(2, progressField)
                if (progressField != null) {
                    progress = progressField.get()
                }
            }
        }

        // Clients are reattached only for a new view state or a full rebind. A null client leaves
        // whatever the WebView already has.
        if ((0x30L and dirtyFlags) != 0L) {
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient)
            }
            if (webClient != null) {
                // Whenever a web client is installed, JavaScript and DOM storage are switched on,
                // whatever jsEnabled holds.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.setWebViewClient(webClient)
            }
        }

        if ((dirtyFlags and 0x33L) != 0L) {
            // Nothing loads while url is null. With no spec, the url loads unchanged. With a spec,
            // its script runs first when evaluateScript is set, and then each query parameter is
            // appended. Example: a url ending in /p with parameters {a=1} loads /p?a=1.
            if (url != null) {
                if (spec == null) {
                    webView.loadUrl(url)
                } else {
                    if (evaluateScript) {
                        webView.evaluateJavascript(spec.script, null)
                    }
                    val builder = Uri.parse(url).buildUpon()
                    for ((key, value) in spec.queryParameters) {
                        builder.appendQueryParameter(key, value)
                    }
                    webView.loadUrl(builder.build().toString())
                }
            }
        }

        // 0x32 leaves out the spec bit, so a spec-only change reloads the page without touching
        // the title.
        if ((0x32L and dirtyFlags) != 0L) {
            toolbar.title = url
        }

        // Progress is written on a progress, view-state or full-rebind change; with no chrome
        // client it becomes 0.
        if ((dirtyFlags and 0x34L) != 0L) {
            progressBar.progress = progress
        }

        if ((dirtyFlags and 0x38L) != 0L) {
            BindingAdapters.setVisible(progressBar, loading)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }
}
