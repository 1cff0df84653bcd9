/*
 * Only two origins, NEW and SELECTION, with ordinals 0 and 1.
 */
package tracking;

/**
 * Where a search was started from, as the search screen reports it.
 */
public enum ActionSource {
    NEW,
    SELECTION
}
