/*
 * Wraps a PreferenceData DataStore: reads pass straight to the delegate, while each update
 * transform is wrapped in UpdateFunction before the delegate runs it.
 */
package crash.reporting;

import kotlin.jvm.functions.Function2;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DataStoreWrapper implements DataStore<PreferenceData> {
    public final DataStore<PreferenceData> delegate;

    public DataStoreWrapper(DataStore<PreferenceData> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object updateData(Function2 transform, Continuation continuation) {
        // The second argument to UpdateFunction is always null here.
        UpdateFunction updateFunction = new UpdateFunction(transform, null);
        return this.delegate.updateData(updateFunction, continuation);
    }

    @Override
    public final Flow<PreferenceData> getData() {
        return this.delegate.getData();
    }
}
