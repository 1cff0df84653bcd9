/*
 * Holds one LiveData with no initial value, so observers get nothing until a ListingContent is
 * set.
 */
package viewstate

import androidx.lifecycle.MutableLiveData

/**
 * The details screen's ad slot state: listingContent holds the native ad shown in the details'
 * expert card once one has loaded (none until then).
 */
class ViewStateHolder {
    val listingContent = MutableLiveData<ListingContent>()
}
