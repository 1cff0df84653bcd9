/*
 * Marker interface with no methods, annotated Singleton; CursorAnchorHelper implements it.
 */
package ui.platform;

import javax.inject.Singleton;

@Singleton
public interface StableMarker {
}
