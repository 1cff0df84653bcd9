package kh;

/**
 * Empty interface that only extends k, adding no members of its own.
 */
public interface e_2 extends k {
}
