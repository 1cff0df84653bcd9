/*
 * compute checks the arguments of the branch chosen by the opcode and returns a Value. The map
 * branch (opcode 0) calls a FunctionValue for each item. The statement branch (opcode 1) resolves
 * each item and stops at a control-flow result. Failed lookups in the regular-expression branch
 * return UNDEFINED instead of throwing.
 */
package app.analytics3;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.injection.Preconditions;

/**
 * Built-in {@link Evaluable} functions selected by opcode: mapping a function over a list,
 * evaluating a list of statements, taking a substring and extracting a regular-expression group.
 * <p>
 * The substring positions are clamped to the string bounds, so it will not blow up.
 */
public final class StringListFunction extends ArgumentCheckedFunction {
    public final int opcode;

    public StringListFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value compute(ExecutionContext context, Value... args) {
        switch (opcode) {
            case 0:
                Preconditions.checkArgument(args.length == 2);
                Preconditions.checkArgument(args[0] instanceof ListValue);
                Preconditions.checkArgument(args[1] instanceof FunctionValue);
                ListValue list = (ListValue) args[0];
                FunctionValue functionValue = (FunctionValue) args[1];
                ArrayList<Value> items = list.items;
                int size = items.size();
                ArrayList results = new ArrayList();
                int i = 0;
                // The loop is bounded by both the starting size and the current size. Example: in
                // a 3-item list where the callback removes the last item on its first call,
                // indexes 0 and 1 are visited, and items added during the loop are never visited.
                while (i < size && i < list.items.size()) {
                    Value result;
                    // An unset slot adds null, so each result keeps the same index as its source
                    // item.
                    if (list.isSet(i)) {
                        // The callback gets the item, its index as a number, and the whole list.
                        Value[] callArgs = new Value[3];
                        callArgs[0] = items.get(i);
                        Object numberType = NumberValue.TYPE;
                        Double index = (double) i;
                        callArgs[1] = new NumberValue(index);
                        callArgs[2] = list;
                        result = functionValue.function.evaluate(context, callArgs);
                        // An error result from the callback fails this state check instead of
                        // being stored.
                        Preconditions.checkState(!Values.isError(result));
                    } else {
                        result = null;
                    }
                    results.add(result);
                    i++;
                }
                return new ListValue(results);
            case 1:
                Preconditions.checkArgument(args.length == 1);
                Preconditions.checkArgument(args[0] instanceof ListValue);
                for (Value value : ((ListValue) args[0]).items) {
                    Value resolved = Values.resolve(context, value);
                    if (!(resolved instanceof SpecialValue)) {
                        continue;
                    } else if (resolved == SpecialValue.BREAK || resolved == SpecialValue.CONTINUE || ((SpecialValue) resolved).returns) {
                        return resolved;
                    }
                }
                return SpecialValue.UNDEFINED;
            case 2:
                int length = args.length;
                Preconditions.checkArgument(length > 0 && length <= 3);
                Preconditions.checkArgument(args[0] instanceof StringValue);
                String text = ((StringValue) args[0]).value;
                int start = (int) Coercions.toNumber(length < 2 ? SpecialValue.UNDEFINED : args[1]);
                int end = text.length();
                if (length == 3) {
                    if (args[2] != SpecialValue.UNDEFINED) {
                        // Unlike the start, the end is resolved in the context before it is
                        // coerced. An explicit UNDEFINED end keeps the full length.
                        end = (int) Coercions.toNumber(Values.resolve(context, args[2]));
                    }
                }
                int clampedStart = Math.min(Math.max(start, 0), text.length());
                int clampedEnd = Math.min(Math.max(end, 0), text.length());
                Object stringType = StringValue.TYPE;
                // Both ends are clamped to [0, length] and swapped if reversed. For "analytics"
                // with start 6 and end 2, this returns substring(2, 6) = "alyt", and a start of -3
                // becomes 0.
                String substr = text.substring(Math.min(clampedStart, clampedEnd), Math.max(clampedStart, clampedEnd));
                return new StringValue(substr);
            default:
                // regular-expression group
                Preconditions.checkArgument(args.length >= 2);
                if (args[0] == SpecialValue.UNDEFINED || args[1] == SpecialValue.UNDEFINED) {
                    return SpecialValue.UNDEFINED;
                }
                String input = Coercions.toText(args[0]);
                String regex = Coercions.toText(args[1]);
                // Pattern.UNICODE_CASE, plus CASE_INSENSITIVE when the third argument is true
                int flags = 64;
                if (args.length > 2) {
                    Value ignoreCaseArg = args[2];
                    if (ignoreCaseArg != SpecialValue.UNDEFINED && Coercions.toBoolean(ignoreCaseArg)) {
                        flags = 66;
                    }
                }
                // Without a fourth argument, the first capture group is returned.
                int groupIndex = 1;
                if (args.length > 3) {
                    Value groupArg = args[3];
                    if (groupArg != SpecialValue.UNDEFINED) {
                        if (!(groupArg instanceof NumberValue)) {
                            return SpecialValue.UNDEFINED;
                        }
                        double groupNumber = Coercions.toNumber(groupArg);
                        if (Double.isInfinite(groupNumber) || groupNumber < 0.0d) {
                            return SpecialValue.UNDEFINED;
                        }
                        // Fractions are truncated, so 2.7 selects group 2. NaN passes the checks
                        // above and casts to 0, which is the whole match.
                        groupIndex = (int) groupNumber;
                    }
                }
                try {
                    Matcher matcher = Pattern.compile(regex, flags).matcher(input);
                    // Only the first match is used. A group index above groupCount, or a group
                    // that took no part in the match, gives null and so UNDEFINED.
                    String group = !matcher.find() ? null : matcher.groupCount() >= groupIndex ? matcher.group(groupIndex) : null;
                    if (group == null) {
                        return SpecialValue.UNDEFINED;
                    }
                    return new StringValue(group);
                } catch (PatternSyntaxException e) {
                    // A regex that fails to compile also gives UNDEFINED instead of an exception.
                    return SpecialValue.UNDEFINED;
                }
        }
    }
}
