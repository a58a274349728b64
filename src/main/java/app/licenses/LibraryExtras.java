package app.licenses;

import java.util.Set;

/**
 * Supplies further library versions, read again each time a LibraryInfo describes itself.
 */
public interface LibraryExtras {

  /** Returns the versions it holds now. */
  Set<LibraryKey> getKeys();
}
