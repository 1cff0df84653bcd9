package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Describes library versions as "libraryName/version" entries separated by spaces, extended by
 * the versions currently registered in a {@link VersionRegistry}.
 */
public final class LibraryVersionInfo implements VersionSource {

  public final String description;
  public final VersionRegistry provider;

  /**
   * The description of the fixed versions is built once here; registry entries are added on each
   * getDescription call.
   */
  public LibraryVersionInfo(Set<VersionEntry> versions, VersionRegistry provider) {
    this.description = describeVersions(versions);
    this.provider = provider;
  }

  /**
   * Joins entries as "name/version" with single spaces and no trailing space, e.g. {a/1, b/2}
   * gives "a/1 b/2". An empty set gives "".
   */
  public static String describeVersions(Set<VersionEntry> versions) {
    final StringBuilder builder = new StringBuilder();
    final Iterator<VersionEntry> iterator = versions.iterator();

    while (iterator.hasNext()) {

      final VersionEntry entry = iterator.next();

      builder.append(entry.getLibraryName());
      builder.append('/');
      builder.append(entry.getVersion());

      // The separator goes only between entries, never after the last.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  /*
   * Return the description about this versions source.
   *
   * If additional versions are registered in the registry, include them.
   */
  @Override
  public final String getDescription() {

    final VersionRegistry registry = this.provider;

    final Set<VersionEntry> current;

    // The set is read under its own lock, but the view returned is live, so later reads outside
    // the lock see later changes.
    synchronized (registry.versions) {
      current = Collections.unmodifiableSet(registry.versions);
    }

    // With nothing registered the fixed description is returned unchanged, with no trailing space.
    if (current.isEmpty()) {
      return this.description;
    }

    final StringBuilder builder = new StringBuilder();
    builder.append(this.description);
    builder.append(' ');

    final Set<VersionEntry> additional;

    // The registry is read a second time, so its contents may differ from the emptiness check
    // above.
    synchronized (registry.versions) {
      additional = Collections.unmodifiableSet(registry.versions);
    }

    builder.append(describeVersions(additional));
    return builder.toString();
  }
}
