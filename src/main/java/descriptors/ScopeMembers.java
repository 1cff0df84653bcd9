/*
 * Extends ScopeContributor with name sets for classifiers, functions and variables, and with
 * lookups of variables and functions by name. The nested companion is a singleton with no members.
 * EmptyScope is a shared Bucket instance that reports no names of any kind.
 */
package descriptors;

import collections.EmptySet;

import java.util.Collection;
import java.util.Set;

import lookup.LookupLocation;
import lookup.LookupSource;

import model.PropertyDescriptor;

import naming.Name;

public interface ScopeMembers extends ScopeContributor {
    EmptyMembersCompanion Companion = EmptyMembersCompanion.INSTANCE;

    Set<Name> getClassifierNames();

    Collection<? extends PropertyDescriptor> getContributedVariables(Name name, LookupLocation location);

    Collection getContributedFunctions(Name name, LookupSource location);

    Set<Name> getFunctionNames();

    Set<Name> getVariableNames();

    final class EmptyMembersCompanion {
        public static final EmptyMembersCompanion INSTANCE = new EmptyMembersCompanion();
    }

    /**
     * Only the three name sets are overridden here; the lookups are inherited from Bucket.
     */
    final class EmptyScope extends Bucket {
        public static final EmptyScope INSTANCE = new EmptyScope();

        @Override
        public final Set<Name> getFunctionNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final Set<Name> getVariableNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final Set<Name> getClassifierNames() {
            return EmptySet.INSTANCE;
        }
    }
}
