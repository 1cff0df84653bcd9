/*
 * Value type pairing a channel and a contact string read from a JSON object's attribute_name
 * member, with equality, hashing and text form based on both fields.
 */
package app.display;

import json.JsonObject;

import java.util.Objects;

public final class AttributeName {

    public final String channel;
    public final String contact;

    public AttributeName(String channel, String contact) {
        this.channel = channel;
        this.contact = contact;
    }

    /**
     * Returns null only when both strings are missing; if just one is present, the other field is
     * null in the result.
     */
    public static AttributeName parse(JsonObject value) {
        JsonObject obj = value.opt("attribute_name").optObject();
        String channel = obj.opt("channel").getString();
        String contact = obj.opt("contact").getString();
        return channel == null && contact == null ? null : new AttributeName(channel, contact);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The check requires the exact class rather than instanceof; because the class is final,
        // the two give the same answer.
        if (o == null || AttributeName.class != o.getClass()) return false;
        AttributeName other = (AttributeName) o;
        // Objects.equals treats two null fields as equal, so two partly empty names with matching
        // present fields compare equal.
        return Objects.equals(this.channel, other.channel) && Objects.equals(this.contact, other.contact);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.channel, this.contact);
    }

    @Override
    public final String toString() {
        return "AttributeName{channel='" + this.channel + "', contact='" + this.contact + "'}";
    }
}
