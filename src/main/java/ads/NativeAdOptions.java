/*
 * Holds targeting options handed to mediation as a NativeAdPayload. The constructor stores the
 * passed values as given and sorts the tag list: tags beginning with "custom:" are parsed into
 * boolean entries of customParams, and every other tag is copied into unnamedTags. Getters return
 * the stored fields directly, so getKeywords returns the very set object passed in.
 */
package ads;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import mediation.NativeAdPayload;

public final class NativeAdOptions implements NativeAdPayload {
    public final Date birthday;
    public final int gender;
    public final HashSet keywords;
    public final boolean testDeviceEnabled;
    public final int ageLimit;
    public final NativeAdConfig location;
    public final boolean forceTestAd;
    public final ArrayList unnamedTags;
    public final HashMap customParams;

    public NativeAdOptions(Date birthday, int gender, HashSet keywords, boolean testDeviceEnabled, int ageLimit,NativeAdConfig location,  ArrayList tags, boolean forceTestAd) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.testDeviceEnabled = testDeviceEnabled;
        this.ageLimit = ageLimit;
        this.location = location;
        this.forceTestAd = forceTestAd;
        this.unnamedTags = new ArrayList();
        this.customParams = new HashMap();
        // A null tag list leaves both collections empty.
        if (tags != null) {
            Iterator iterator = tags.iterator();
            String tag;
            while (iterator.hasNext()) {
                tag = (String) iterator.next();
                // tags of the form "custom:<key>:<true|false>" become boolean parameters
                if (tag.startsWith("custom:")) {
                    // Limit 3 keeps any further colons in the value part: "custom:a:b:c" gives key
                    // "a" and value "b:c", which is neither true nor false and so is dropped.
                    String[] str = tag.split(":", 3);
                    // A tag like "custom:flag" with fewer than three parts is dropped entirely,
                    // not kept as an unnamed tag. A repeated key takes the value of its last valid
                    // tag, e.g. "custom:video:true" followed by "custom:video:false" stores FALSE.
                    if (str.length == 3) {
                        if ("true".equals(str[2])) {
                            this.customParams.put(str[1], Boolean.TRUE);
                        } else if ("false".equals(str[2])) {
                            this.customParams.put(str[1], Boolean.FALSE);
                        }
                    }
                } else {
                    this.unnamedTags.add(tag);
                }
            }
        }
    }

    @Override
    public final int getFlags() {
        return this.ageLimit;
    }

    @Override
    @Deprecated
    public final boolean isDeprecatedFlag() {
        return this.forceTestAd;
    }


    @Override
    @Deprecated
    public final Date getBirthday() {
        return this.birthday;
    }

    @Override
    public final boolean isTestDevice() {
        return this.testDeviceEnabled;
    }


    @Override
    public final Set<String> getKeywords() {
        return this.keywords;
    }

    @Override
    @Deprecated
    public final int getGender() {
        return this.gender;
    }
}
