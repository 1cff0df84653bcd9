/*
 * Saved view state that carries named Bundles alongside the superclass state. writeToParcel writes
 * the parent state, the entry count, a key array and a typed Bundle array. The parcel constructor
 * reads them back in the same order and pairs keys with bundles by index.
 */
package app.savedstate2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    /**
     * The ClassLoaderCreator form lets the system pass a class loader; the plain createFromParcel
     * passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads must mirror writeToParcel exactly: count, then keys, then bundles. Both arrays are
        // preallocated to that count, so the written and read lengths must agree.
        int size = source.readInt();

        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);

        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SimpleArrayMap<String, Bundle> simpleArrayMap = this.states;
        int size = simpleArrayMap.size();
        // The count goes first so the reader can size its arrays before reading them.
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = simpleArrayMap.keyAt(i);
            bundles[i] = simpleArrayMap.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Flags 0 writes the bundles as plain parcelables, without any return-value flag.
        dest.writeTypedArray(bundles, 0);
    }
}
