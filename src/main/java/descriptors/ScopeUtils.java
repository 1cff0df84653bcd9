/*
 * Merges the classifier names of several scopes into a single HashSet.
 */
package descriptors;

import collections.CollectionsKt;

import java.util.HashSet;
import java.util.Set;

import naming.Name;

public final class ScopeUtils {
    // Returns null as soon as one scope cannot list its classifier names.
    public static final HashSet collectClassifierNames(Iterable iterable) {
        HashSet names = new HashSet();
        // For scopes naming {A, B} and {B, C}, the result is {A, B, C}; an empty iterable gives an
        // empty set.
        for (ScopeMembers scope : (Iterable<ScopeMembers>) iterable) {
            Set<Name> classifierNames = scope.getClassifierNames();
            if (classifierNames == null) {
                return null;
            }
            CollectionsKt.addAll(names, classifierNames);
        }
        return names;
    }
}
