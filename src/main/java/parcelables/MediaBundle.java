/*
 * A Parcelable holding two URIs and a list of MediaItem, written as numbered fields.
 * MediaBundleCreator and MediaItemCreator read them back by id and skip ids they do not know.
 * writeToParcel calls F first, writes fields 1 to 3 for a bundle or field 2 for an item, then
 * passes F's result to G. The constructor replaces a null list with an empty ArrayList, so items
 * is never null.
 */
package parcelables;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class MediaBundle extends B6.a_2 {
    public static final Parcelable.Creator<MediaBundle> CREATOR = new MediaBundleCreator();
    public final Uri primaryUri;
    public final List<MediaItem> items;
    public final Uri secondaryUri;

    public MediaBundle(Uri primaryUri, Uri secondaryUri, ArrayList<MediaItem> items) {
        super();
        this.primaryUri = primaryUri;
        this.secondaryUri = secondaryUri;
        if (items == null) {
            items = new ArrayList<MediaItem>();
        }
        this.items = items;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value F returns must reach G at the end, pairing the closing call with this opening
        // one.
        int start = B6.b_2.F(parcel, 20293);
        B6.b_2.x(parcel, 1, this.primaryUri, n);
        B6.b_2.x(parcel, 2, this.secondaryUri, n);
        B6.b_2.B(parcel, 3, this.items);
        B6.b_2.G(parcel, start);
    }

    public static final class MediaItem extends B6.a_2 {
        public static final Parcelable.Creator<MediaItem> CREATOR = new MediaItemCreator();
        public final String value;

        public MediaItem(final String value) {
            super();
            this.value = value;
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            int start = B6.b_2.F(parcel, 20293);
            B6.b_2.y(parcel, 2, this.value);
            B6.b_2.G(parcel, start);
        }
    }
}
