/*
 * isSelected is true only when the registrar and its selected-id lookup are both non-null and the
 * lookup contains the id; a null at either step gives false.
 */
package selection;

import collection.LongLookup;

import app.delegates.DefaultProviderLambda;

import runtime.LocalValue;

public final class SelectionColorsHolder {
    public static final LocalValue defaultSelectionColors = new LocalValue(new DefaultProviderLambda(1));

    public static final boolean isSelected(SelectionRegistrar registrar, long j) {
        LongLookup<Selection> ids;
        return (registrar == null || (ids = registrar.getSelectedIds()) == null || !ids.contains(j)) ? false : true;
    }
}
