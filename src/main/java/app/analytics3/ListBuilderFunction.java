/*
 * The opcode given to the constructor selects one branch of compute. Each branch checks its
 * arguments with Preconditions, then builds a Value. Opcode 0 changes the ListValue passed in,
 * while the other branches create new values.
 */
package app.analytics3;

import java.util.ArrayList;

import app.injection.Preconditions;

/**
 * {@link Evaluable} functions selected by opcode: appending to a list, building a list,
 * upper-casing a string and testing whether one string contains another.
 */
public final class ListBuilderFunction extends ArgumentCheckedFunction {
    public final int opcode;

    public ListBuilderFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext context, Value... args) {
        switch (opcode) {
            case 0:
                int length = args.length;
                Preconditions.checkArgument(length > 0);
                Preconditions.checkArgument(args[0] instanceof ListValue);
                ListValue listValue = (ListValue) args[0];
                int size = listValue.items.size();
                // This asks for room for one slot per value argument after the current items.
                // Example: a 2-item list with three values (length 4) asks for size 5.
                listValue.ensureSize(length + size - 1);
                // Values are written from the old end onward. In the example above they go to
                // indexes 2, 3 and 4, and the result is the new length, 5.
                for (int i = 1; i < args.length; i++) {
                    Value value = args[i];
                    if (size < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    // This grows the list one slot at a time if the earlier ensureSize left too
                    // little room.
                    if (size >= listValue.items.size()) {
                        listValue.ensureSize(size + 1);
                    }
                    listValue.items.set(size, value);
                    size++;
                }
                Object numberType = NumberValue.TYPE;
                return new NumberValue((double) size);
            case 1:
                ArrayList<Value> items = new ArrayList<>();
                for (int i = 0; i < args.length; i++) {
                    Value value = args[i];
                    boolean allowed = true;
                    // only the undefined and null special values may be list items
                    if (value instanceof SpecialValue && value != SpecialValue.UNDEFINED && value != SpecialValue.NULL) {
                        allowed = false;
                    }
                    // Any other special value, such as a control-flow marker, fails this check
                    // before it is added.
                    Preconditions.checkArgument(allowed);
                    items.add(value);
                }
                return new ListValue(items);
            case 2:
                Preconditions.checkArgument(args.length == 1);
                Preconditions.checkArgument(args[0] instanceof StringValue);
                String text = ((StringValue) args[0]).value;
                Object stringType = StringValue.TYPE;
                // toUpperCase with no locale argument uses the device's default locale.
                return new StringValue(text.toUpperCase());
            default:
                // string contains
                Preconditions.checkArgument(args.length == 2);
                // Both operands are coerced to text first. For example, "analytics" and "lyt" give
                // true.
                String source = Coercions.toText(args[0]);
                String search = Coercions.toText(args[1]);
                Object booleanType = BooleanValue.TYPE;
                return new BooleanValue(source.contains(search));
        }
    }
}
