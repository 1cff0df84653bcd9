/*
 * Script function that, for opcode 0, returns its first argument when truthy and otherwise
 * evaluates and returns the second; other opcodes take no arguments and return a fixed version
 * string.
 */
package app.analytics3;

import app.injection.Preconditions;

public final class ConditionalFunction implements ScriptFunction {
    public final int opcode;

    public ConditionalFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Value evaluate(ExecutionContext executionContext, Value... args) {
        switch (this.opcode) {
            case 0:
                Preconditions.checkArgument(args != null);
                Preconditions.checkArgument(args.length == 2);
                Value first = ValueEvaluator.evaluate(executionContext, args[0]);
                // The second argument is evaluated only when the first coerces to false, so its
                // evaluation and side effects are skipped otherwise.
                return !Coercions.toBoolean(first) ? ValueEvaluator.evaluate(executionContext, args[1]) : first;
            default:
                Preconditions.checkArgument(args != null);
                Preconditions.checkArgument(args.length == 0);
                return new StringValue("5.06");
        }
    }
}
