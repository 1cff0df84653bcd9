/*
 * Stand-in for the consent SDK's Vendor (not the SDK), written from the app's calls:
 * a vendor is known by its id.
 */
package io.didomi.sdk;

public class Vendor {
    private final String id;

    public Vendor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vendor && id.equals(((Vendor) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Vendor(" + id + ")";
    }
}
