/*
 * Four refine steps: sale, rent, all criteria and locations.
 */
package app.listing.model

/**
 * The steps of the refine screen that depend on the transaction: the sale step and the rent step.
 */
enum class RefineStepType {
    SALE,
    RENT,
    ALL_CRITERIAS,
    LOCATIONS
}
