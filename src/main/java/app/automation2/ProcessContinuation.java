/*
 * Suspension state for ExecutionWindowProcessor.process: it keeps the resumed result, a label and
 * the window across the suspension, and invokeSuspend re-enters process with itself so the call
 * resumes instead of starting over.
 */
package app.automation2;

import Tf.c_2;

@Tf.e_2(c = "com.urbanairship.automation.ExecutionWindowProcessor", f = "ExecutionWindowProcessor.kt", l = {84}, m = "process", v = 1)
public final class ProcessContinuation extends c_2 {

    public Object result;
    public int labelState;
    public BannerBinding window;

    public final ExecutionWindowProcessor processor;

    public ProcessContinuation(ExecutionWindowProcessor executionWindowProcessor, c_2 continuation) {
        super(continuation);
        this.processor = executionWindowProcessor;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.processor.process(null, this);
    }
}
