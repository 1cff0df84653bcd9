/*
 * Turns an ad slot into its pos segment, filling the index in only for the native slots.
 */
package app.ads.util

import app.ads.model.AdPlacement

/**
 * The "pos" targeting value of a slot: the last segment of its ad unit path in lower case, with
 * the slot index filled in, e.g. "native3" or "oeildelexpert". With -1 the segment is left as it is.
 */
fun buildPositionString(position: AdPlacement, adPosition: Int): String {
    val slot = when (position) {
        AdPlacement.SEARCH_MASTHEAD -> "banner-haute-habillage"
        AdPlacement.SEARCH_NATIVE_EXPERT_EYE -> "oeildelexpert"
        AdPlacement.SEARCH_NATIVE_GIF, AdPlacement.SEARCH_INTER_CLASSIFIED_ADS -> "native%d"
    }
    // String.format fills the %d of "native%d", so index 2 gives "native2". The other segments
    // have no placeholder, so "oeildelexpert" comes out as it is.
    return if (adPosition != -1) String.format(slot, adPosition) else slot
}
