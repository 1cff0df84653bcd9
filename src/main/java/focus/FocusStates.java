/*
 * Three shared instances, each owning its own N.c_2 of FocusListenerNode built on a sixteen-slot
 * backing array.
 */
package focus;

public final class FocusStates {
    public static final FocusStates PRIMARY = new FocusStates();
    public static final FocusStates SECONDARY = new FocusStates();
    public static final FocusStates TERTIARY = new FocusStates();
    public final N.c_2<FocusListenerNode> children;

    {
        N.c_2 listeners = new N.c_2<>(new FocusListenerNode[16]);
        this.children = listeners;
    }
}
