/*
 * Resolves a type node lazily: invoke derives request options from the stored ones and hands them,
 * with the node, to the context's type resolver.
 */
package app.scope;

import types.BoundType;
import types.TypeResolver;
import types.TypeSource;

import model.TypeNode;
import model.TypeOwner;

import config.ResolutionSettings;

import kotlin.jvm.functions.Function0;

public final class ScopeInvoker implements Function0 {
    public final ResolutionContext context;
    public final TypeNode callback;
    public final RequestOptions options;
    public final TypeSource source;
    public final ResolutionSettings settings;

    public ScopeInvoker(ResolutionContext context, TypeNode callback, RequestOptions options, TypeSource source, ResolutionSettings settings) {
        this.context = context;
        this.callback = callback;
        this.options = options;
        this.source = source;
        this.settings = settings;
    }

    /** {@inheritDoc} */
    @Override
    public final Object invoke() {
        TypeResolver dispatcher = this.context.typeResolver;
        TypeOwner holder = this.source.getOwner();
        // A source without an owner leaves the bound type null instead of failing.
        BoundType boundType = holder != null ? holder.getBoundType() : null;
        // The inner copy sets the bound type, and the outer copy builds on that result to set the
        // strictness flag from the settings.
        RequestOptions requestOptions = RequestOptions.copy(RequestOptions.copy(this.options, null, false, null, boundType, 31), null, this.settings.isStrict(), null, null, 59);
        return dispatcher.resolve(this.callback, requestOptions);
    }
}
