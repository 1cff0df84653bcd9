/*
 * Groups four serial kinds for list, map, set and enum shapes under one CollectionKind base, each
 * a final subclass exposing one shared static instance created when it loads.
 */
package app.serialization;

public abstract class CollectionKind extends SerialKind {

    public static final class ListKind extends CollectionKind { public static final ListKind instance = new ListKind(); }

    public static final class MapKind extends CollectionKind { public static final MapKind instance = new MapKind(); }

    public static final class SetKind extends CollectionKind { public static final SetKind instance = new SetKind(); }

    public static final class EnumKind extends CollectionKind { public static final EnumKind instance = new EnumKind(); }
}
