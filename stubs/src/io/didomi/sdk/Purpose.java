/*
 * Stand-in for the consent SDK's Purpose (not the SDK), written from the app's calls:
 * a purpose is known by its id.
 */
package io.didomi.sdk;

public class Purpose {
    private final String id;

    public Purpose(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purpose && id.equals(((Purpose) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Purpose(" + id + ")";
    }
}
