package kh;

/**
 * Single check n that compares two g_2 values, returning a boolean.
 */
public interface n_2 {
    boolean n(g_2 first, g_2 second);
}
