/*
 * Empty class carrying only the Singleton annotation, with no state or behavior.
 */
package ui.platform;

import javax.inject.Singleton;

@Singleton
public final class EmptyMarker {
}
