package inject;

/**
 * Marks a class as one the code binds; nothing reads it at run time.
 */
public @interface InjectableBinding {
}
