package viewstate

import app.ad.data.AdExpertEyeData

/**
 * What the details' expert card shows: the loaded native ad.
 */
class ListingContent(val adExpertEyeData: AdExpertEyeData)
