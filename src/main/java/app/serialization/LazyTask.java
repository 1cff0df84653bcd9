/*
 * Runs one of nine jobs chosen by id, casting the payload to the type that job needs: a computed
 * descriptor, a message string, a current value, a flag, a wrapped state source, a navigation
 * helper or a cached read. The id and payload are final, so each invoke repeats the same job.
 */
package app.serialization;

import auth.UsageResult;

import android.content.Context;

import cache.CacheOwner;

import descriptors.DescriptorSupport;

import holders.ValueHolder;

import kotlin.jvm.functions.Function0;

import system.SystemNavigationHelper;

import schedules.ScheduleInfo;
import schedules.ExecutionQueue;
import schedules.StateProvider;

import sources.StateSource;

import wrappers.SourceWrapper;

public final class LazyTask implements Function0 {
    public final int id;
    public final Object payload;
    
    public LazyTask(int id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
    
    /**
     * Fixes id 7, so invoke returns SystemNavigationHelper.from applied to the given context.
     */
    public LazyTask(SystemNavigationHelper systemNavigationHelper2, Context context) {
        id = 7;
        payload = context;
    }
    
    @Override
    public Object invoke() {
        // An id outside 0 to 7 reaches the default branch, which treats payload as a CacheOwner; a
        // payload that does not match its id's type throws ClassCastException.
        switch (this.id) {
            case 0:
                BuiltDescriptor descriptor = (BuiltDescriptor) this.payload;
                return DescriptorSupport.compute(descriptor, descriptor.parameters);
            case 1:
                return "Usage result: " + ((UsageResult) this.payload);
            case 2:
                return ((ValueHolder) this.payload).source.current();
            case 3:
                androidx.room.c_2 callable = (androidx.room.c_2) this.payload;
                return !callable.a.q() || callable.a.t();
            case 4:
                return "Schedule " + ((ScheduleInfo) this.payload) + " no longer triggered";
            case 5:
                return "Schedule no loner ready for execution " + ((ExecutionQueue.Entry) this.payload).schedule;
            case 6:
                // Calls the provider's supplier once per invoke and wraps the StateSource it
                // returns.
                return new SourceWrapper((StateSource) ((StateProvider) this.payload).supplier.invoke());
            case 7:
                return SystemNavigationHelper.from((Context) this.payload);
            default:
                return ((CacheOwner) this.payload).store.read();
        }
    }
}
