/*
 * Holds the request parameters given to a mediation adapter. The constructor stores each argument
 * in a public final field, and each getter returns the matching field as is, with no checks or
 * defaults.
 */
package ads;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestOptions implements mediation.MediationRequest {
	public final Date birthDate;

	public final int gender;

	public final HashSet<String> keywords;

	public final boolean testDevice;

	public final int maxAdContentRating;

	public final boolean designedForFamilies;

	public AdRequestOptions(final Date birthDate, final int gender, final HashSet<String> keywords, final boolean testDevice, final int maxAdContentRating, final boolean designedForFamilies) {
		this.birthDate = birthDate;
		this.gender = gender;
		this.keywords = keywords;
		this.testDevice = testDevice;
		this.maxAdContentRating = maxAdContentRating;
		this.designedForFamilies = designedForFamilies;
	}

	@Override
	public final int getMaxAdContentRating() {
		return this.maxAdContentRating;
	}

	@Override
	@Deprecated
	public final boolean isDesignedForFamilies() {
		return this.designedForFamilies;
	}

	@Override
	@Deprecated
	public final Date getBirthDate() {
		return this.birthDate;
	}

	@Override
	public final boolean isTestDevice() {
		return this.testDevice;
	}

	@Override
	public final Set<String> getKeywords() {
		// Returns the stored HashSet itself, not a copy, so a change a caller makes to the
		// returned set shows in this object and in every other holder of that set; null keywords
		// come back as null.
		return this.keywords;
	}

	@Override
	@Deprecated
	public final int getGender() {
		return this.gender;
	}
}
