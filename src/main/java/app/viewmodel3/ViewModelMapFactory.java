/*
 * Adds nothing to ViewModelFactory; the constructor passes the injector's map on unchanged.
 */
package app.viewmodel3;

import di.ViewModelFactory;
import java.util.Map;

/**
 * The view model factory over the map an injector builds.
 */
public final class ViewModelMapFactory extends ViewModelFactory {

    public ViewModelMapFactory(Map creators) {
        super(creators);
    }
}
