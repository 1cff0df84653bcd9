/*
 * AutoValue value type that carries an auth token together with its expiry and creation times.
 */
package app.sync2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenResult {

    public abstract String token();

    public abstract long expiresAt();

    public abstract long creationTime();
}
