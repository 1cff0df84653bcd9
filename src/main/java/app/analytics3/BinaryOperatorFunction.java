/*
 * Script operator whose opcode picks between a loose inequality test (opcode 0) and a numeric
 * multiplication (any other opcode), both following script-style coercion rules. Each path
 * requires exactly two arguments and builds its Value result through Coercions.
 */
package app.analytics3;

import app.injection.Preconditions;

public final class BinaryOperatorFunction extends ArgumentCheckedFunction {
    /**
     * Fixed at construction; 0 selects the inequality branch in compute, anything else the
     * multiplication branch.
     */
    public final int opcode;

    public BinaryOperatorFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext executionContext, Value... args) {
        boolean comparable = false;
        switch (this.opcode) {
            case 0:
                Preconditions.checkArgument(args.length == 2);
                Value left = args[0];
                // Undefined, null and function operands are first turned into their string form,
                // so they compare as strings rather than being coerced to numbers.
                if (left instanceof UndefinedValue) {
                    left = new StringValue(Coercions.toStr(left));
                } else if (left instanceof NullValue) {
                    left = new StringValue(Coercions.toStr(left));
                } else if (left instanceof FunctionValue) {
                    left = new StringValue(Coercions.toStr(left));
                }
                Value right = args[1];
                if (right instanceof UndefinedValue) {
                    right = new StringValue(Coercions.toStr(right));
                } else if (right instanceof NullValue) {
                    right = new StringValue(Coercions.toStr(right));
                } else if (right instanceof FunctionValue) {
                    right = new StringValue(Coercions.toStr(right));
                }
                // Operands are comparable when both are strings, or when both coerce to a number
                // other than NaN; for example a number paired with an operand whose number is NaN
                // makes the result false.
                if ((left instanceof StringValue) && (right instanceof StringValue)) {
                    comparable = true;
                } else if (!(Double.isNaN(Coercions.toNumber(left)) || Double.isNaN(Coercions.toNumber(right)))) {
                    comparable = true;
                }
                // True only when the pair is comparable and Coercions.equals reports it unequal;
                // an incomparable pair always gives false.
                return new BooleanValue(Boolean.valueOf(!comparable ? false : !Coercions.equals(right, left)));
            default:
                Preconditions.checkArgument(args.length == 2);
                double leftNumber = Coercions.toNumber(args[0]);
                double rightNumber = Coercions.toNumber(args[1]);
                // NaN in either operand, or an infinity times a zero, yields NaN; for example
                // Infinity and 0 give NaN.
                if (Double.isNaN(leftNumber) || Double.isNaN(rightNumber)) {
                    return new NumberValue(Double.valueOf(Double.NaN));
                } else if ((Double.isInfinite(leftNumber) && rightNumber == 0.0d) || (leftNumber == 0.0d && Double.isInfinite(rightNumber))) {
                    return new NumberValue(Double.valueOf(Double.NaN));
                } else {
                    if (!(Double.isInfinite(leftNumber) || Double.isInfinite(rightNumber))) {
                        return new NumberValue(Double.valueOf(leftNumber * rightNumber));
                    }
                    // Infinite product: the sign follows from the operand signs
                    double d;
                    // An operand counts as negative when Double.compare puts it below zero, and
                    // exactly one negative gives negative infinity: -Infinity times 3 gives 1 XOR
                    // 0 = 1, so NEGATIVE_INFINITY.
                    if (1 != ((Double.compare(leftNumber, 0.0d) < 0 ? 1 : 0) ^ (Double.compare(rightNumber, 0.0d) < 0 ? 1 : 0))) {
                        d = Double.POSITIVE_INFINITY;
                    } else {
                        d = Double.NEGATIVE_INFINITY;
                    }
                    return new NumberValue(Double.valueOf(d));
                }
        }
    }
}
