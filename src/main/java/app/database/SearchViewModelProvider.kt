/*
 * A Dagger factory that assembles a ListingItemMapper from eleven dependencies. It calls each
 * provider once per get(), in constructor order, and passes the results positionally.
 * PairedProvider, StringVmProvider, MaProvider, SimpleProvider and UaProvider construct a new
 * object on every get(), so each ListingItemMapper gets its own mappers from them.
 * IbViewModelProvider feeds this result into a ListingsViewModel.
 */
package app.database

import app.actions.ResourceStrings
import app.common.SharedProvider
import app.conversion.ConversionRepository
import app.dates.DateMapper
import app.descriptions.DescriptionMapper
import app.details.DetailsMapper
import app.features.FeaturesMapper
import app.listing4.ListingItemMapper
import app.listingactions.ListingActions
import app.locations.LocationMapper
import app.mappers.PriceMapperProvider
import app.mappers.TitleMapperProvider
import app.prices.PriceMapper
import app.providers.ListingActionsProvider
import app.surfaces.SurfaceMapper
import app.titles.TitleMapper

class SearchViewModelProvider(
        module: LorvaLinModule?,
        @JvmField val repositoryProvider: dagger.internal.Provider<ConversionRepository>,
        @JvmField val titleMapperProvider: TitleMapperProvider,
        @JvmField val priceMapperProvider: PriceMapperProvider,
        @JvmField val detailsMapperProvider: PairedProvider,
        @JvmField val surfaceMapperProvider: StringVmProvider,
        @JvmField val locationMapperProvider: MaProvider,
        @JvmField val descriptionMapperProvider: SharedProvider,
        @JvmField val dateMapperProvider: SimpleProvider,
        @JvmField val featuresMapperProvider: UaProvider,
        @JvmField val stringProvider: dagger.internal.Provider<ResourceStrings>,
        @JvmField val listingActionsProvider: ListingActionsProvider,
) : dagger.internal.Factory<Any> {

    /**
     * The concrete providers return Any, so each cast is checked at runtime. MaProvider must be
     * built with its Provider constructor (kind 0) to give a LocationMapper, and SimpleProvider
     * needs kind 0 to give a DateMapper. Their other kinds return SearchEntityMapper or
     * ProjectSearchCombiner, which makes the casts below throw ClassCastException.
     */
    override fun get(): Any {
        val repository = repositoryProvider.get()
        val titleMapper = titleMapperProvider.get() as TitleMapper
        val priceMapper = priceMapperProvider.get() as PriceMapper
        val detailsMapper = detailsMapperProvider.get() as DetailsMapper
        val surfaceMapper = surfaceMapperProvider.get() as SurfaceMapper
        val locationMapper = locationMapperProvider.get() as LocationMapper
        val descriptionMapper = descriptionMapperProvider.get() as DescriptionMapper
        val dateMapper = dateMapperProvider.get() as DateMapper
        val featuresMapper = featuresMapperProvider.get() as FeaturesMapper
        val strings = stringProvider.get()
        val listingActions = listingActionsProvider.get() as ListingActions
        return ListingItemMapper(repository, titleMapper, priceMapper, detailsMapper, surfaceMapper, locationMapper,
                descriptionMapper, dateMapper, featuresMapper, strings, listingActions)
    }
}
