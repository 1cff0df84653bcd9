/*
 * Only keeps a ScreenTracker reference and adds no behaviour.
 */
package app.analytics2

class TrackerHolder(val tracker: ScreenTracker) {
}
