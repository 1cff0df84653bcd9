package app.serialization;

public abstract class ContextualKind extends SerialKind {

    /**
     * One serial kind for contextual values, exposed as a shared instance built in a static
     * initializer.
     */
    public static final class ContextualSingleton extends ContextualKind {
        public static final ContextualSingleton instance;
        static {
            instance = new ContextualSingleton();
        }
    }
}
