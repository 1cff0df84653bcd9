package app.favorites

import events.resolveMessageBus
import app.search.viewmodel.SearchListingsViewModel
import com.valrolio.android.common.FavoriteShouldDisplayMessage
import com.valrolio.android.common.FavoritesListingsClearSelectionMessage
import com.valrolio.android.common.OpenFavoriteListingDetailsMessage
import com.jallalor.core.ioc.IoC
import feature.favorites.FavoritesListRoute

/**
 * ViewModel for the Favorites screen. Extends [SearchListingsViewModel] and
 * reacts to global messages concerning favorites display, selection clearing
 * and the opening of a favorite listing.
 */
class FavoritesViewModel @Throws(IoC.ResolveException::class) constructor() : SearchListingsViewModel() {
    /**
     * Resolved when the ViewModel is constructed; an IoC.ResolveException propagates out of the
     * constructor.
     */
    val favoritesUseCase: FavoritesListRoute = IoC.resolve<FavoritesListRoute>()

    /** Loads the favourites again (each time the screen starts). */
    val favoritesLoader = FavoritesLoader()

    var shouldDisplayMessage: Boolean = false

    /**
     * The selection was cleared: the clear-selection message sets isSelectionEnabled, as it does
     * for the search list, and no details open.
     */
    val selectionCleared: Boolean
        get() = isSelectionEnabled

    /** The filtered-empty page's button: the favourites again, unfiltered. */
    fun onTryButtonClicked() = favoritesLoader.load()

    var hasFavorites: Boolean = false
        private set

    /**
     * Subscribes to the favorites messages.
     */
    override fun onInitialize() {
        super.onInitialize()
        // Subscriptions are registered in onInitialize after super.onInitialize(), with this ViewModel
        // as the subscriber key. onCleared removes them through that same key.
        resolveMessageBus().subscribe(FavoriteShouldDisplayMessage::class, this, ::onFavoriteShouldDisplayMessageReceived)
        resolveMessageBus().subscribe(FavoritesListingsClearSelectionMessage::class, this, ::onFavoritesListingsClearSelectionMessageReceived)
        resolveMessageBus().subscribe(OpenFavoriteListingDetailsMessage::class, this, ::onOpenFavoriteListingDetailsMessageReceived)
    }

    /**
     * Unsubscribes from the favorites messages when the ViewModel is cleared.
     */
    override fun onCleared() {
        // All three message types are unsubscribed before super.onCleared(), so no handler runs on
        // a cleared ViewModel.
        resolveMessageBus().unsubscribe(FavoriteShouldDisplayMessage::class, this)
        resolveMessageBus().unsubscribe(FavoritesListingsClearSelectionMessage::class, this)
        resolveMessageBus().unsubscribe(OpenFavoriteListingDetailsMessage::class, this)
        super.onCleared()
    }

    /**
     * Handles [FavoriteShouldDisplayMessage] messages. Updates [shouldDisplayMessage]
     * and [hasFavorites] and notifies the change of "hasFavorites".
     */
    private fun onFavoriteShouldDisplayMessageReceived(message: FavoriteShouldDisplayMessage) {
        shouldDisplayMessage = message.shouldDisplayMessage
        hasFavorites = message.hasFavorites
        // Only "hasFavorites" is notified. Bindings on shouldDisplayMessage are not told that it
        // changed.
        notifyPropertyChanged("hasFavorites")
    }

    /**
     * Handles [FavoritesListingsClearSelectionMessage] messages.
     */
    private fun onFavoritesListingsClearSelectionMessageReceived(message: FavoritesListingsClearSelectionMessage) {
        // Receiving a clear-selection message sets selection enabled to true; the message content
        // is not read.
        isSelectionEnabled = true
    }

    /**
     * Handles [OpenFavoriteListingDetailsMessage] messages by taking over the
     * selected listing and notifying the change of "selectedItem".
     */
    private fun onOpenFavoriteListingDetailsMessageReceived(message: OpenFavoriteListingDetailsMessage) {
        // The selection state is updated from the message before "selectedItem" is notified, so
        // observers see a consistent index and item.
        isSelectionEnabled = message.selected
        selectedIndex = message.position
        selectedItem = message.item
        notifyPropertyChanged("selectedItem")
    }
}
