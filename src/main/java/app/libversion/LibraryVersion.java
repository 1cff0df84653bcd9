/*
 * Immutable value holding a library name and a version, equal to any VersionEntry with the same
 * two values, with a hash that mixes both fields.
 */
package app.libversion;

import auth.IntHashing;

/**
 * Information on a library, consisting of the library name and its version.
 */
public final class LibraryVersion extends VersionEntry {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version fails fast with NullPointerException at construction.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public final String getVersion() {
    return this.version;
  }

  @Override
  public final boolean equals(Object o) {

    boolean satisfied = o == this;

    if (!satisfied) {
      // Any VersionEntry can compare equal, not only a LibraryVersion. For example ("core", "1.2")
      // equals another entry whose getters return "core" and "1.2".
      satisfied = o instanceof VersionEntry;

      if (satisfied) {
        final VersionEntry entry = (VersionEntry) o;
        String libraryName = entry.getLibraryName();
        satisfied = this.libraryName.equals(libraryName);

        if (satisfied) {
          satisfied = this.version.equals(entry.getVersion());
        }
      }
    }

    return satisfied;
  }

  @Override
  public final int hashCode() {
    int libraryNameHashCode = this.libraryName.hashCode();
    // The name hash is mixed with a constant and multiplied before the version hash is XORed in,
    // so swapping name and version usually gives a different hash.
    return (libraryNameHashCode ^ 0xf4243) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    return IntHashing.join(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
  }
}
