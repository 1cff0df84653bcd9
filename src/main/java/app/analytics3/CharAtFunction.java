/*
 * Script function where opcode 0 is the logical negation of one coerced boolean, and other opcodes
 * return one character of a string at an optional index, or an empty string when that index is out
 * of range.
 */
package app.analytics3;

import app.injection.Preconditions;

public final class CharAtFunction extends ArgumentCheckedFunction {
    public final int opcode;

    public CharAtFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext executionContext, Value... args) {
        int length;
        int index = 0;
        switch (this.opcode) {
            case 0:
                Preconditions.checkArgument(args.length == 1);
                return new BooleanValue(!Coercions.toBoolean(args[0]));
            default:
                length = args.length;
                boolean validArgCount;
                // One or two arguments pass and any other count fails checkArgument; the first
                // argument must also be a StringValue.
                if (length == 1) {
                    validArgCount = true;
                } else if (length != 2) {
                    validArgCount = false;
                } else {
                    length = 2;
                    validArgCount = true;
                }
                Preconditions.checkArgument(validArgCount);
                Preconditions.checkArgument(args[0] instanceof StringValue);
                String str = ((StringValue) args[0]).value;
                // Without a second argument the index stays 0; for example ("abc", 5) or ("abc",
                // -1) return "" while ("abc", 1) returns "b".
                if (length == 2) {
                    index = (int) Coercions.toInteger(args[1]);
                }
                if (index >= 0 && index < str.length()) {
                    return new StringValue(String.valueOf(str.charAt(index)));
                }
                return new StringValue("");
        }
    }
}
