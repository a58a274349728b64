package app.licenses;

/**
 * A library entry of a version set; LibraryVersion is the one kind there is.
 */
public abstract class LibraryKey {
}
