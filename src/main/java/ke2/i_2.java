package ke2;

/**
 * Extends Nf.f_2 with getArity; a_2 implements it by returning its stored arity.
 */
public interface i_2<R> extends Nf.f_2<R> {
    int getArity();
}
