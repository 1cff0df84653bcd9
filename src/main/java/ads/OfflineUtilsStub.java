/*
 * Abstract OfflineUtils binder base whose INIT_MARKER is set to zero statically.
 */
package ads;

public abstract class OfflineUtilsStub extends BinderBase implements OfflineUtils {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    protected OfflineUtilsStub() {
        super(null);
    }
}
