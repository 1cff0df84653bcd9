/*
 * Holds three raw HashMaps, for names, ids and types, as a HandlerRegistry container, keeping
 * exactly the references it is given.
 */
package app.protocol;

import java.util.HashMap;

public final class LookupTable<A, C> extends HandlerRegistry.Container<A> {
    public final HashMap names;
    public final HashMap ids;
    public final HashMap types;
    
    public LookupTable(HashMap names, HashMap ids, HashMap types) {
        this.names = names;
        this.ids = ids;
        this.types = types;
    }
}
