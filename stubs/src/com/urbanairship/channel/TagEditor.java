/*
 * Stand-in for the push SDK's TagEditor (not the SDK), written from the app's calls: it collects
 * tags to add and remove, and hands them to its channel on apply.
 */
package com.urbanairship.channel;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagEditor {
    private final AirshipChannel channel;
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> removed = new LinkedHashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        removed.remove(tag);
        added.add(tag);
        return this;
    }

    public TagEditor addTags(Collection<String> tags) {
        for (String tag : tags) {
            addTag(tag);
        }
        return this;
    }

    public TagEditor removeTag(String tag) {
        added.remove(tag);
        removed.add(tag);
        return this;
    }

    public TagEditor removeTags(Collection<String> tags) {
        for (String tag : tags) {
            removeTag(tag);
        }
        return this;
    }

    public void apply() {
        channel.applyTagEdits(added, removed);
    }
}
