/*
 * Imports favourites from a JSON file in the app's private storage, one time only. loadFavorites
 * opens the file, reads it as UTF-8 text, parses it with Gson into FavoritesV8 and collects one
 * listing id per favourite. It then dispatches a SearchState holding those ids to the
 * FavoritesStore resolved through IoC. The Observable emits false when the file cannot be opened
 * or read, or holds no ids; it emits true as soon as the dispatch has been started.
 */
package app.favorites3

import android.content.Context
import app.api.model.SearchState
import app.favorites.FavoritesSource
import app.listing.detail.FavoriteRemovalRunnable
import favorites3.FavoritesV8
import app.store.FavoritesStore
import com.google.gson.Gson
import com.jallalor.core.ioc.IoC
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * favorites data helper
 */
class FavoritesStorage(val context: Context) : FavoritesSource() {
    /**
     * The store is looked up through IoC on each call rather than kept in a field.
     */
    companion object {
        fun resolveFavoritesStore(): FavoritesStore {
            return IoC.resolve<FavoritesStore>()
        }
    }

    override fun hasFavoritesFile(): Boolean {
        // fileList names the files in the app's private files directory, so only an exact name
        // match counts.
        return context.fileList().contains("li.ads.favorites.json")
    }

    override fun loadFavorites(): Observable<Boolean> {
        val fileInputStream: FileInputStream
        try {
            // A missing file makes openFileInput throw, and the import then reports false and
            // leaves storage untouched.
            fileInputStream = context.openFileInput("li.ads.favorites.json")
        } catch (ex: Exception) {
            return Observable.just(false)
        }

        // Load JSON favorites file
        val favoritesJson = try {
            // use closes the reader and the stream under it even when readText throws, so a read
            // failure still reports false without leaking the stream.
            BufferedReader(InputStreamReader(fileInputStream, Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
        } catch (ex: Exception) {
            return Observable.just(false)
        }

        val favorites: FavoritesV8 = Gson().fromJson(
            favoritesJson, FavoritesV8::class.java
        )
        // Ids keep file order and duplicates are kept; the list is mutable because it is assigned
        // into the search criteria.
        val listingsIds = favorites.favorites.map { v ->
            v.identifiers.id
        }.toMutableList()
        // An empty file is deleted here, so the next hasFavoritesFile check returns false and the
        // import is not tried again.
        if (listingsIds.isEmpty()) {
            context.deleteFile("li.ads.favorites.json")
            return Observable.just(false)
        }

        // Dispatch list of Ids to extract favorite listings data
        val criteria = SearchState().also { state ->
            state.listingSearchCriterias.listingsIds = listingsIds
            // Property types are cleared, which leaves the id list as the only criterion set here.
            state.listingSearchCriterias.propertyTypeIds =
                null
            // The limit is the largest Int, so it does not cap the results below the number of
            // ids.
            state.searchParameters.setLimit(Int.MAX_VALUE)
        }

        // Once the favourites are stored the file is deleted, so the import runs once.
        resolveFavoritesStore().dispatch(criteria) { stored -> if (stored) FavoriteRemovalRunnable(1, this).run() }

        // true means only that the dispatch started; the store's callback can run later.
        return Observable.just(true)
    }
}
