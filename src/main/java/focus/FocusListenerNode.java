/*
 * Marker interface that adds no members to t0.j_2; FocusStates collects its instances.
 */
package focus;

public interface FocusListenerNode extends t0.j_2 {
}
