/*
 * Immutable value that pairs a library name with its version, rejects nulls, and bases equality
 * and hashing on both fields.
 */
package app.licenses;

public final class LibraryVersion extends LibraryKey {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Each argument is checked separately, so the exception message names the one that was null.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryKey) {
      LibraryKey other = (LibraryKey) o;
      return libraryName.equals(((LibraryVersion) other).libraryName)
          && version.equals(((LibraryVersion) other).version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines both field hashes, so instances with equal name and version always hash alike, as
    // equals requires.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
