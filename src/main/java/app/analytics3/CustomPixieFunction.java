/*
 * Runs an instruction encoded as JSON in its single string argument. The first element of the
 * outer JSON array is parsed into an Instruction, bound to the owner context fixed at
 * construction, and executed in the calling context.
 */
package app.analytics3;

import org.json.JSONArray;
import org.json.JSONException;

import app.injection.Preconditions;
import app.mappers.ApiHub;

public final class CustomPixieFunction extends ArgumentCheckedFunction {
    public final ExecutionContext owner;
    public final int flag;

    public CustomPixieFunction(int flag, ExecutionContext executionContext) {
        this.flag = flag;
        this.owner = executionContext;
    }

    @Override
    public final Value compute(ExecutionContext executionContext, Value... resolvedArgs) {
        Preconditions.checkArgument(resolvedArgs.length == 1);
        Preconditions.checkArgument(resolvedArgs[0] instanceof StringValue);

        try {
            // For input like [[...], ...], only the inner first array is used; if that element is
            // not an array, getJSONArray throws JSONException and the catch handles it.
            JSONArray jinstruction = new JSONArray(((StringValue) resolvedArgs[0]).value)
                    .getJSONArray(0);
            Instruction instruction = InstructionParser.parseInstruction(jinstruction);
            instruction.owner = owner;
            Value returnValue = instruction.execute(executionContext);
            // With flag 0 the instruction still runs, but its result is discarded.
            if (flag == 0) {
                return SpecialValue.NOT_APPLICABLE;
            }
            return returnValue;
        } catch (JSONException e) {
            // Malformed input is logged and turned into NOT_APPLICABLE rather than thrown to the
            // caller.
            ApiHub.logError("Unable to convert Custom Pixie to instruction", e);
            return SpecialValue.NOT_APPLICABLE;
        }
    }
}
