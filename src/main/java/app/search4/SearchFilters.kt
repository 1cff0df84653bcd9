/*
 * Converts a saved search model into SearchCriteria, using the property-type id groups held on
 * SearchFilters to decide which property kinds are requested. toSearchParams keeps no state
 * between calls. It fills a new SearchCriteria from the universe, price and area bounds, full-text
 * identifiers, property types, localities, bedroom and room counts, identifier and creation time.
 */
package app.search4

import app.listing5.LocationPlace
import search.criteria.SearchCriteria
import search.model.SearchV8
import app.types.EstateType as PropertyKind

object SearchFilters {
  /**
   * Each list is a group of incoming property type ids, and a group counts only when every id in
   * it is selected.
   */
  val apartmentTypeIds: List<Int> = listOf(1, 16)
  val buildingTypeIds: List<Int> = listOf(5)
  val businessTypeIds: List<Int> = listOf(4, 9, 23, 26)
  val castleTypeIds: List<Int> = listOf(11, 15)
  val castleAltTypeIds: List<Int> = listOf(27)
  val chaletTypeIds: List<Int> = listOf(8)
  val farmTypeIds: List<Int> = listOf(13)
  val houseTypeIds: List<Int> = listOf(2, 7, 14)
  val landTypeIds: List<Int> = listOf(3)
  val loftTypeIds: List<Int> = listOf(6)
  val othersTypeIds: List<Int> = listOf(17, 18, 19, 20, 21, 22, 24, 25)
  val parkingTypeIds: List<Int> = listOf(12)

  object SearchMapper {

    fun toSearchParams(searchV8: SearchV8): SearchCriteria {
      val searchParams = SearchCriteria()
      // Only the exact universe "Licom.Sales" selects transaction types 1, 5 and 4; any other
      // value selects 2.
      val transactionTypes = if (searchV8.universe == "Licom.Sales" && searchV8.universe!=null) {
        intArrayOf(1, 5, 4)
      }else{
        intArrayOf(2)
      }
      searchParams.transactionTypesIds = transactionTypes
      // A bound of 0 becomes null, so zero means no bound. For example, price min 0 and max 300000
      // leave only priceMax set.
      searchParams.priceMin = searchV8.criterion.price?.min?.takeIf { it != 0 }
      searchParams.priceMax = searchV8.criterion.price?.max?.takeIf { it != 0 }
      searchParams.areaMin = searchV8.criterion.area?.min?.takeIf { it != 0 }
      searchParams.areaMax = searchV8.criterion.area?.max?.takeIf { it != 0 }
      // A missing full-text criterion yields an empty mutable list rather than null.
      searchParams.fullText = (searchV8.criterion.fulltext?.identifiers ?: emptyList()).toMutableList()
      // If propertyTypes or its identifiers are null, propertyTypesIds keeps whatever
      // SearchCriteria starts with. Partial groups never match: selecting 1 without 16 adds no
      // apartment codes.
      searchV8.criterion.propertyTypes?.identifiers?.let { propertyTypeIds ->
        searchParams.propertyTypesIds = (
            mutableListOf<Int>().also { propertiesIds ->
              if (propertyTypeIds.containsAll(apartmentTypeIds)) {
                propertiesIds.addAll(PropertyKind.APARTMENT.code.toList())
              }
              if (propertyTypeIds.containsAll(buildingTypeIds)) {
                propertiesIds.addAll(PropertyKind.BUILDING.code.toList())
              }
              if (propertyTypeIds.containsAll(businessTypeIds)) {
                propertiesIds.addAll(PropertyKind.BUSINESS.code.toList())
              }
              // Castle codes are added when either castle group is fully selected.
              if (propertyTypeIds.containsAll(castleTypeIds) || propertyTypeIds.containsAll(castleAltTypeIds)) {
                propertiesIds.addAll(PropertyKind.CASTLE.code.toList())
              }
              if (propertyTypeIds.containsAll(chaletTypeIds)) {
                propertiesIds.addAll(PropertyKind.CHALET.code.toList())
              }
              if (propertyTypeIds.containsAll(farmTypeIds)) {
                propertiesIds.addAll(PropertyKind.FARM.code.toList())
              }
              // A full house group adds the house, villa and property codes together, and distinct
              // below removes any code added twice.
              if (propertyTypeIds.containsAll(houseTypeIds)) {
                propertiesIds.addAll(PropertyKind.HOUSE.code.toList())
                propertiesIds.addAll(PropertyKind.VILLA.code.toList())
                propertiesIds.addAll(PropertyKind.PROPERTY.code.toList())
              }
              if (propertyTypeIds.containsAll(landTypeIds)) {
                propertiesIds.addAll(PropertyKind.LAND.code.toList())
              }
              if (propertyTypeIds.containsAll(loftTypeIds)) {
                propertiesIds.addAll(PropertyKind.LOFT.code.toList())
              }
              if (propertyTypeIds.containsAll(othersTypeIds)) {
                propertiesIds.addAll(PropertyKind.OTHERS.code.toList())
              }
              if (propertyTypeIds.containsAll(parkingTypeIds)) {
                propertiesIds.addAll(PropertyKind.PARKING.code.toList())
              }
            }.distinct().toIntArray())
      }

      // A null zip code becomes an empty string, and the locality level becomes the place type.
      searchParams.locations = searchV8.criterion.localities.localities.map {
        LocationPlace().apply {
          id = it.id
          name = it.name
          zipCode = it.zipCode ?: ""
          type = it.level
        }
      }.toMutableList()

      // A count below 5 expands to every value up to 5, so 2 gives [2, 3, 4, 5]. A count of 5 or
      // more gives only [5]. A null criterion leaves bedrooms unset.
      searchV8.criterion.bedrooms?.value?.toInt()?.let { numRooms ->
        searchParams.bedrooms = ((
            if (numRooms >= 5) {
              intArrayOf(5)
            } else {
              (numRooms..5).toList().toIntArray()
            }))
      }

      // Rooms use the same expansion as bedrooms.
      searchV8.criterion.rooms?.value?.toInt()?.let { numRooms ->
        searchParams.rooms = (
            if (numRooms >= 5) {
              intArrayOf(5)
            } else {
              (numRooms..5).toList().toIntArray()
            })
      }

      searchParams.text = searchV8.identifier
      searchParams.createdAt = searchV8.creationTimestampMillis
      return searchParams
    }

  }

}
