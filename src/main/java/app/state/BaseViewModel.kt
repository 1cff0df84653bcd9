package app.state

import androidx.lifecycle.ViewModel
import app.base.ViewModelListener
import io.reactivex.disposables.Disposable
import app.timeline.index.SparseObservableIndex
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import store.StateStore

/**
 * Base class for all ViewModels in the application, providing common functionality
 * such as lifecycle management, property change notification, and disposable handling.
 *
 * This class uses a state holder ([stateStore]) to manage properties observable by the UI.
 */
abstract class BaseViewModel : ViewModel(), PropertyListenerHolder {
    private val tokens = ArrayList<Disposable?>()
    private var initialized = false
    private var busy = false
    private val cache = ViewModelCache(3)
    private val childModels = hashMapOf<String, BaseViewModel>()
    private val lock = ReentrantLock()

    private val subModels = ArrayList<BaseViewModel>()
    private var stateStore: StateStore? = null

    private var propertyListener: ((String) -> Unit)? = null

    /**
     * Runs during base construction, so the state store and its listener exist before any subclass
     * initializer calls createState.
     */
    init {
        createState(this, LoadResult().apply {
            status = LoadStatus.UNKNOWN
            errorType = null
        })
    }

    /**
     * Initializes the internal [stateStore] state holder if needed and creates a
     * [SparseObservableIndex] for a managed property.
     *
     * @param viewModel The ViewModel instance that owns the state.
     * @param initialValue The initial value to associate with the key.
     * @return The created [SparseObservableIndex] instance.
     */
    fun createState(viewModel: BaseViewModel, initialValue: Any?): SparseObservableIndex {
        // The store is built once per view model; later calls reuse it and its listener.
        if (viewModel.stateStore == null) {
            // Standard listener that calls viewModel.notifyPropertyChanged
            val listener = PropertyNameListener(viewModel)

            val store = StateStore(0).apply {
                this.listener = listener
            }

            viewModel.stateStore = store
        }

        // Non-null here because the block above assigns it when missing.
        val state = viewModel.stateStore!!

        // The entries list is created lazily, but the new index is not added to it.
        if (state.entries == null) {
            state.entries = arrayListOf<SparseObservableIndex>()
        }

        val index = SparseObservableIndex()
        index.values = initialValue
        // The cast holds because the store's listener is only ever set to a PropertyNameListener
        // above.
        index.keys = state.listener as PropertyNameListener

        return index
    }

    /**
     * Sets the listener that receives property change notifications.
     * @param  listener lambda function to subscribe to the ViewModel's state
     */
    override fun setPropertyListener(listener: ViewModelListener) {
        propertyListener = listener
    }

    /**
     * Returns the listener set by [setPropertyListener].
     * @return A lambda function that will receive property change events.
     */
    override fun getPropertyListener(): ((String) -> Unit)? = propertyListener

    /**
     * Disposes all registered [Disposable] tokens held by this ViewModel in a thread-safe manner.
     */
    fun disposeTokens() {
        // Iterating a snapshot lets tokens be removed from the real list inside the loop without a
        // concurrent-modification error.
        val tokenCopy = tokens.toList()
        tokenCopy.forEach { token ->
            if (token == null) return@forEach
            // The lock is taken per token; ReentrantLock lets onCleared call this while already
            // holding it.
            lock.withLock {
                // Only dispose if the token is not already disposed
                if (!token.isDisposed()) {
                    token.dispose()
                }

                tokens.remove(token)
            }
        }
    }

    /**
     * Called when the screen starts (each start and bind; only the first call acts).
     * It calls the overridable [onInitialize], then initializes all sub-models.
     */
    fun initialize() {
        // The flag is set only after onInitialize and the sub-models finish, so a re-entrant call
        // during that work runs it again.
        if (initialized) return
        onInitialize()
        subModels.forEach { it.initialize() }
        initialized = true
    }

    /**
     * The internal function used by the [PropertyNameListener] to notify the UI
     * that a specific property has changed.
     * @param propertyName The name of the property that changed.
     */
    fun notifyPropertyChanged(propertyName: String) {
        // Forward the change to the registered listener
        propertyListener?.invoke(propertyName)
    }

    /**
     * Hook method executed once, during the first [initialize] call.
     * Overridden by subclasses to subscribe to messages and set up their state.
     */
    open fun onInitialize() {}

    /**
     * Adds a new [Disposable] token to the list of managed tokens to be disposed on cleanup.
     * @param token The disposable object to manage.
     */
    fun addToken(token: Disposable) {
        lock.withLock {
            this.tokens.add(token)
        }
    }

    /**
     * Sets the busy state of the ViewModel.
     * If the state changes, it notifies listeners of "isIdle" and "isBusy" property changes.
     * @param value The new busy state (true for busy, false for idle).
     */
    fun setBusy(value: Boolean) {
        // Equal values return early, so listeners hear about real transitions only.
        if (this.busy == value) return
        this.busy = value
        // Both names are sent because they describe one flag from opposite sides.
        notifyPropertyChanged("isIdle")
        notifyPropertyChanged("isBusy")
    }

    /*
     * Called when the ViewModel is about to be removed.
     *
     * It releases resources by:
     * 1. Clearing the internal [stateStore] state holder.
     * 2. Calling [onCleared()] on all sub-models and child models.
     * 3. Disposing all [Disposable] tokens.
     * 4. Clearing the [cache].
     */
    public override fun onCleared() {
        // Stored entries are cleared in place before the reference is dropped, so any other holder
        // of that list sees it empty.
        super.onCleared()

        stateStore?.entries?.let {
            (it as ArrayList<SparseObservableIndex>).clear()
        }

        stateStore?.entries = null
        // With the store gone, a later createState would build a fresh one.
        stateStore = null

        // Thread-safe clearing of sub/child models and tokens
        lock.withLock {
            // Clear Sub-models
            subModels.forEach {
                it.onCleared()
            }

            // Clear Child models
            childModels.values.forEach {
                it.onCleared()
            }

            // Child models are removed after clearing; sub-models stay in their list.
            childModels.clear()

            disposeTokens()
        }

        // Clear the cache
        cache.map.entries.forEach {
            it.value.clear()
        }

        cache.map.clear()
    }
}
