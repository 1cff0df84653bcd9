/*
 * Orders RegistryEntry objects by their order field via AppUtils.compareValues; other types fail
 * the cast.
 */
package zipline.bridge;

import app.packageinfo.AppUtils;

import java.util.Comparator;

public final class EntryComparator<T> implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		return AppUtils.compareValues(((RegistryEntry) first).order, ((RegistryEntry) second).order);
	}
}
