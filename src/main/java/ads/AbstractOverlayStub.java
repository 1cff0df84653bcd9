/*
 * Abstract OverlayInterface binder base; INIT_MARKER is assigned zero in a static block.
 */
package ads;

public abstract class AbstractOverlayStub extends BinderBase implements OverlayInterface {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    protected AbstractOverlayStub() {
        super(null);
    }
}
