package app.analytics3;

import java.util.ArrayList;

import app.injection.Preconditions;

/**
 * The {@link Evaluable} function that removes and returns the last item of a list (opcode 0),
 * or lower-cases a string (any other opcode).
 */
public final class ListPopFunction extends ArgumentCheckedFunction {
    public final int opcode;

    public ListPopFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext context, Value... args) {
        switch (opcode) {
            case 0:
                Preconditions.checkArgument(args.length == 1);
                Preconditions.checkArgument(args[0] instanceof ListValue);
                ArrayList<Value> items = ((ListValue) args[0]).items;
                // This mutates the given list; an empty list yields UNDEFINED.
                return !items.isEmpty() ? items.remove(items.size() - 1) : SpecialValue.UNDEFINED;
            default:
                // tolower
                Preconditions.checkArgument(args.length == 1);
                Preconditions.checkArgument(args[0] instanceof StringValue);
                String text = ((StringValue) args[0]).value;
                // toLowerCase() without a locale uses the default locale, so results can vary by
                // device locale.
                return new StringValue(text.toLowerCase());
        }
    }
}
