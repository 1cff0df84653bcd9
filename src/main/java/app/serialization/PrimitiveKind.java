/*
 * Lists nine primitive serial kinds, boolean, byte, short, int, long, float, double, char and
 * string, each a final subclass of PrimitiveKind holding one shared static instance created when
 * its class loads. Code can tell them apart with instanceof or by comparing against these
 * instances.
 */
package app.serialization;

public abstract class PrimitiveKind extends SerialKind {
    public static final class BooleanKind extends PrimitiveKind {
        public static final BooleanKind instance = new BooleanKind();
    }
    
    public static final class ByteKind extends PrimitiveKind {
        public static final ByteKind instance = new ByteKind();
    }
    
    public static final class ShortKind extends PrimitiveKind {
        public static final ShortKind instance = new ShortKind();
    }
    
    public static final class IntKind extends PrimitiveKind {
        public static final IntKind instance = new IntKind();
    }
    
    public static final class LongKind extends PrimitiveKind {
        public static final LongKind instance = new LongKind();
    }
    
    public static final class FloatKind extends PrimitiveKind {
        public static final FloatKind instance = new FloatKind();
    }
    
    public static final class DoubleKind extends PrimitiveKind {
        public static final DoubleKind instance = new DoubleKind();
    }
    
    public static final class CharKind extends PrimitiveKind {
        public static final CharKind instance = new CharKind();
    }
    
    /**
     * String is grouped here with the numeric and character kinds, so a check for PrimitiveKind
     * also accepts text.
     */
    public static final class StringKind extends PrimitiveKind {
        public static final StringKind instance = new StringKind();
    }
}
