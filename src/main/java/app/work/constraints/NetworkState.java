/*
 * Immutable value holding four network flags; equals, hashCode and toString all cover the same
 * four fields.
 */
package app.work.constraints;

import util.BooleanHashing;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The parameter order is connected, validated, metered, not-roaming, which differs from the
     * field declaration order, so callers passing arguments by position must follow this
     * signature.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    /**
     * Two states are equal only when all four flags match; any other type, null included, is
     * unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        if (this.isConnected != ((NetworkState) other).isConnected) {
            return false;
        }
        if (this.isValidated != ((NetworkState) other).isValidated) {
            return false;
        }
        if (this.isMetered != ((NetworkState) other).isMetered) {
            return false;
        }
        if (this.isNotRoaming != ((NetworkState) other).isNotRoaming) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(isConnected) * 31 (1231 * 31 = 38161 when connected), folds
        // in isValidated and then isMetered through BooleanHashing.combine, and finally adds the
        // hash of isNotRoaming.
        int hash = BooleanHashing.combine(BooleanHashing.combine(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
        return Boolean.hashCode(this.isNotRoaming) + hash;
    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}
