/*
 * Singleton holder with no extra keys, so its supported tags are just "api" and "v2".
 */
package app.bootstrap;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class DefaultDatabaseHolder extends BaseDatabaseHolder {

    @Override
    public Set getExtraKeys() {
        return new LinkedHashSet();
    }

}
