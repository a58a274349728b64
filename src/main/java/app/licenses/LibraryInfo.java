package app.licenses;

import java.util.Iterator;
import java.util.Set;

/**
 * Formats a set of library versions as text, followed by the versions currently held by the
 * extras.
 */
public class LibraryInfo implements LibraryTag {

  public final String libraryNames;
  public final LibraryExtras extras;

  /** Formats the given versions as "name/version" entries separated by spaces. */
  public static String formatLibraries(Set<LibraryKey> versions) {
    StringBuilder names = new StringBuilder();
    for (Iterator<LibraryKey> iter = versions.iterator(); iter.hasNext(); ) {
      LibraryKey name = iter.next();
      // Every key must be a LibraryVersion; any other LibraryKey throws ClassCastException.
      names.append(((LibraryVersion) name).libraryName);
      names.append('/');
      names.append(((LibraryVersion) name).version);
      // The separator goes only between entries, so {a/1, b/2} gives "a/1 b/2", in the set's
      // iteration order, and an empty set gives "".
      if (iter.hasNext()) {
        names.append(' ');
      }
    }
    return names.toString();
  }

  /** Formats the given versions once; the extras are read again on every call to describe(). */
  public LibraryInfo(Set<LibraryKey> versions, LibraryExtras extras) {
    this.libraryNames = formatLibraries(versions);
    this.extras = extras;
  }

  /** Returns the formatted versions, followed by those from the extras if there are any. */
  public String describe() {
    // Empty extras add nothing, so the result has no trailing space.
    if (extras.getKeys().isEmpty()) {
      return libraryNames;
    }
    return libraryNames + " " + formatLibraries(extras.getKeys());
  }

}
