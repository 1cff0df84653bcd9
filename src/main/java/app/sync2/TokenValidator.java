package app.sync2;

import android.text.TextUtils;

import persisted.InstallationEntry;

import timing.DependencyInjector;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Decides locally whether an installation's auth token has to be refreshed. */
public final class TokenValidator {

  public static TokenValidator sharedInstance;

  /**
   * Tokens within an hour of expiry count as expired.
   */
  public static final long EXPIRY_BUFFER_SECONDS = TimeUnit.HOURS.toSeconds(1L);

  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final DependencyInjector clock;

  public TokenValidator(DependencyInjector clock) {
    this.clock = clock;
  }

  /** Checks if an auth token needs to be refreshed or not. */
  public final boolean needsRefresh(InstallationEntry entry) {
    // A missing or empty token always needs a refresh.
    if (TextUtils.isEmpty(entry.authToken)) {
      return true;
    }

    clock.getClass();
    long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    // Seconds throughout. Example: creationTime 1000 and expiresIn 3600 expire at 4600, and a
    // refresh is due once now is past 1000.
    boolean tokenExpired =
        (entry.creationTime + entry.expiresIn) < (now + EXPIRY_BUFFER_SECONDS);
    return tokenExpired;
  }
}
