/*
 * Validates and resolves arguments before any function body sees them. evaluate rejects a null
 * array, null elements, and INVALID or UNDEFINED values, both before and after resolving each
 * argument through ValueResolver. It then passes the resolved array to compute and requires a
 * non-null result.
 */
package app.analytics3;

import app.injection.Preconditions;

public abstract class ArgumentCheckedFunction implements Evaluable {
    @Override
    public final Value evaluate(ExecutionContext executionContext, Value... arguments) {
        Preconditions.checkArgument(arguments != null);

        Value[] resolvedArgs = new Value[arguments.length];
        for (int i = 0; i < arguments.length; ++i) {
            Preconditions.checkArgument(arguments[i] != null);
            Preconditions.checkArgument(arguments[i] != SpecialValue.INVALID);
            Preconditions.checkArgument(arguments[i] != SpecialValue.UNDEFINED);

            // The checks repeat on the resolved value because they must hold for what compute
            // receives, not only for the raw argument.
            resolvedArgs[i] = ValueResolver.resolve(executionContext, arguments[i]);
            Preconditions.checkArgument(resolvedArgs[i] != SpecialValue.INVALID);
            Preconditions.checkArgument(resolvedArgs[i] != SpecialValue.UNDEFINED);
        }

        Value returnValue = compute(executionContext, resolvedArgs);
        Preconditions.checkState(returnValue != null);

        return returnValue;
    }

    /**
     * Implementations get already-resolved, checked arguments and must not return null.
     */
    public abstract Value compute(ExecutionContext executionContext, Value... resolvedArgs);
}
