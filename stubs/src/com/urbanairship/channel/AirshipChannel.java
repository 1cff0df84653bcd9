/*
 * Stand-in for the push SDK's AirshipChannel (not the SDK), written from the app's calls: it keeps
 * the channel id and the tags (stored), and tells its listeners when the channel gets its id.
 */
package com.urbanairship.channel;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private static final String CHANNEL_ID = "channel_id";
    private static final String TAGS = "channel_tags";

    public final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    private final SharedPreferences preferences;

    public AirshipChannel(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The channel id, or null until the channel is registered. */
    public String getId() {
        return preferences.getString(CHANNEL_ID, null);
    }

    /** The channel id; the app reads it under this name. */
    public String b() {
        return getId();
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(
                new LinkedHashSet<>(preferences.getStringSet(TAGS, Collections.emptySet())));
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    /**
     * Gives the channel an id if it has none; the listeners hear of it on the main thread, so
     * those added right after take-off are told too.
     */
    public void register() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String id;
            synchronized (this) {
                if (getId() != null) {
                    return;
                }
                // The id is a random UUID made on the device here. The SDK gets the channel id
                // from its backend when it creates the channel.
                id = UUID.randomUUID().toString();
                preferences.edit().putString(CHANNEL_ID, id).apply();
            }
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelIdUpdated(id);
            }
        });
    }

    synchronized void applyTagEdits(Set<String> added, Set<String> removed) {
        Set<String> tags = new LinkedHashSet<>(getTags());
        tags.removeAll(removed);
        tags.addAll(added);
        preferences.edit().putStringSet(TAGS, tags).apply();
    }
}
