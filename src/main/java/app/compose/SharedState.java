/*
 * Static holder for a nullable Boolean and a view model created once at class initialization from
 * a DefaultValueProvider of kind 0.
 */
package app.compose;

import composition.ProjectListViewModel;

public final class SharedState {

    public static Boolean cached;

    public static final ProjectListViewModel cache;

    static {
        DefaultValueProvider provider = new DefaultValueProvider(0);
        cache = new ProjectListViewModel<>(provider);
    }
}
