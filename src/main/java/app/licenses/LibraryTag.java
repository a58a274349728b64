/*
 * Marker interface with no members; LibraryInfo implements it.
 */
package app.licenses;

public interface LibraryTag {
}
