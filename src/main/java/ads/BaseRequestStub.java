/*
 * Abstract RequestHandler stub built on BinderBase with a null descriptor; NONE is zero.
 */
package ads;

public abstract class BaseRequestStub extends BinderBase implements RequestHandler {
    public static final int NONE;

    static {
        NONE = 0;
    }

    protected BaseRequestStub() {
        super(null);
    }
}
