/*
 * Abstract OverlayCreator binder base; INIT_MARKER is set to zero in a static block.
 */
package ads;

public abstract class AbstractOverlayCreatorStub extends BinderBase implements OverlayCreator {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    protected AbstractOverlayCreatorStub() {
        super(null);
    }
}
