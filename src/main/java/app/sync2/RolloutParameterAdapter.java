/*
 * Groups several unrelated callbacks in one class: a check that a value is known, a read-only map
 * copy, a builder hook, a component factory, a concurrent-map constructor and a JSON parser for
 * rollout parameters. The class has no fields, so these members share no state and can be called
 * in any order. parse holds the real logic: it reads one JSON object into a
 * RolloutParameter.Builder and builds the parameter once that object closes.
 */
package app.sync2;

import android.util.JsonReader;

import com.google.android.exoplayer2.r_2;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ResultListener;

import helpers.Strings;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import json.JsonParsers;

import rollouts.RolloutParameter;
import rollouts.RolloutVariant;

public final class RolloutParameterAdapter implements ResultListener, com.google.gson.internal.ObjectConstructor, player.PlayerFactory.BuilderCallback, JsonParsers.ObjectParser {

    /**
     * Passes 1 to 4 through unchanged, so 3 returns 3. Any other value, such as 0 or 5, reaches
     * throw null, which raises a NullPointerException.
     */
    public static int requireKnownValue(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Copies the map first, so later changes to the argument do not show through the returned
     * read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * The cast throws ClassCastException for any builder that is not a media.Builder, and getClass
     * throws NullPointerException for null. Nothing else is done.
     */
    @Override
    public void onBuilder(r_2.b_2 builder) {
        ((media.Builder) builder).getClass();
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * Each call returns a new, empty map that is safe for concurrent use.
     */
    @Override
    public Object construct() {
        return new ConcurrentHashMap<>();
    }

    /**
     * The reader must be positioned at the start of an object. Field order does not matter, and
     * the matching endObject runs only after every field has been read or skipped.
     */
    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        RolloutParameter.Builder builder = new RolloutParameter.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "templateVersion":
                    builder.templateVersion = jsonReader.nextLong();
                    // Bit 1 of setFlags records that templateVersion was given, since a long field
                    // cannot be left null to show that it is absent.
                    builder.setFlags |= 1;
                    break;
                case "rolloutVariant":
                    // The nested object needs its own beginObject and endObject pair; its fields
                    // are collected in locals and checked together only after the object is
                    // closed.
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        String variantField = jsonReader.nextName();
                        if (variantField.equals("variantId")) {
                            variantId = jsonReader.nextString();
                            if (variantId == null) {
                                throw new NullPointerException("Null variantId");
                            }
                        } else if (!variantField.equals("rolloutId")) {
                            // Fields other than variantId and rolloutId are skipped so that their
                            // values do not throw off the reader.
                            jsonReader.skipValue();
                        } else {
                            rolloutId = jsonReader.nextString();
                            if (rolloutId == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                        }
                    }
                    jsonReader.endObject();
                    // Every missing id is listed. For example, an object holding only variantId
                    // produces " rolloutId", which is passed to Strings.prefixed with the "Missing
                    // required properties:" prefix before being thrown.
                    if (rolloutId == null || variantId == null) {
                        StringBuilder missing = new StringBuilder();
                        if (rolloutId == null) {
                            missing.append(" rolloutId");
                        }
                        if (variantId == null) {
                            missing.append(" variantId");
                        }
                        throw new IllegalStateException(Strings.prefixed(missing, "Missing required properties:"));
                    }
                    builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                    break;
                case "parameterKey": {
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = parameterKey;
                    break;
                }
                case "parameterValue": {
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = parameterValue;
                    break;
                }
                // Unknown top-level fields are skipped, which lets the parser accept objects that
                // carry extra fields.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Runs only after the outer object has been closed. Any check for missing required fields
        // is left to the builder.
        return builder.build();
    }
}
