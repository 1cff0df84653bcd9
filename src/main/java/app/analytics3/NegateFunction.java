/*
 * Script arithmetic where opcode 0 negates one coerced number and other opcodes subtract the
 * second argument from the first.
 */
package app.analytics3;

import app.injection.Preconditions;

public final class NegateFunction extends ArgumentCheckedFunction {
    public final int opcode;

    public NegateFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext executionContext, Value... args) {
        switch (this.opcode) {
            case 0:
                Preconditions.checkArgument(args.length == 1);
                return new NumberValue(Double.valueOf(-Coercions.toNumber(args[0])));
            default:
                NumberValue numberValue;
                Preconditions.checkArgument(args.length == 2);
                // Subtraction is done by adding the negated second operand, so arguments 5 and 3
                // become Coercions.add(5, -3).
                numberValue = new NumberValue(Double.valueOf(-Coercions.toNumber(args[1])));
                return new NumberValue(Double.valueOf(Coercions.add(args[0], numberValue)));
        }
    }
}
