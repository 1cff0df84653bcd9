/*
 * New constants go last; reordering would make stored rows read as a different environment.
 */
package environments

/**
 * Server environment of the developer settings, stored by ordinal: the order of the constants is
 * part of the stored data.
 */
enum class Environment {
    PRODUCTION,
    TEST
}
