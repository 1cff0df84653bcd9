/*
 * The constructor forwards the reference's arity, receiver, owner, name, signature and flags to
 * FunctionReferenceImpl, which stores them. invoke casts the stored receiver to FragmentActivity,
 * so any other receiver throws ClassCastException, then returns Unit as a Function0 must.
 */
package app.viewmodel;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference activity::onBackPressed: invoking it calls onBackPressed on the activity it
 * was bound to.
 */
public final class BackPressedFunction extends FunctionReferenceImpl implements Function0 {

    public BackPressedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((FragmentActivity) this.receiver).onBackPressed();
        return Unit.INSTANCE;
    }
}
