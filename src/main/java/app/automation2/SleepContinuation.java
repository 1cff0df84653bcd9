/*
 * Suspension state for ExecutionWindowProcessor.sleep: it keeps the resumed result, a label and a
 * lock across the suspension, and invokeSuspend re-enters sleep with itself, passing 0 as the
 * duration, so the call resumes rather than starting anew.
 */
package app.automation2;

import Tf.c_2;

import wh.z0_2;

@Tf.e_2(c = "com.urbanairship.automation.ExecutionWindowProcessor", f = "ExecutionWindowProcessor.kt", l = {64}, m = "sleep-VtjQ1oo", v = 1)
public final class SleepContinuation extends c_2 {

    public Object result;
    public int labelState;
    public z0_2 lock;

    public final ExecutionWindowProcessor processor;

    public SleepContinuation(ExecutionWindowProcessor executionWindowProcessor, c_2 continuation) {
        super(continuation);
        this.processor = executionWindowProcessor;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.processor.sleep(0L, this);
    }
}
