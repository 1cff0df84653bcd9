/*
 * Scope lookup contract: list the descriptors that match a kind filter and a name predicate, or
 * find one classifier by name. ScopeDefaults provides the default-argument form, where bit 0 of i
 * replaces the passed filter with DescriptorKindFilter.ALL and names are always left unfiltered.
 */
package descriptors;

import functions.Function1;

import java.util.Collection;

import lookup.LookupLocation;

import model.ClassifierDescriptor;
import model.DeclarationDescriptor;

import naming.Name;

public interface ScopeContributor {
    Collection<DeclarationDescriptor> getContributedDescriptors(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter);

    ClassifierDescriptor getClassifier(Name name, LookupLocation location);

    public final class ScopeDefaults {
        public static Collection getContributedDescriptors$default(ScopeContributor t, DescriptorKindFilter kindFilter, int i) {
            if ((i & 1) != 0) {
                kindFilter = DescriptorKindFilter.ALL;
            }
            return t.getContributedDescriptors(kindFilter, NameFilters.ALL_NAMES);
        }
    }
}
