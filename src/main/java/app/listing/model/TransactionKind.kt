/*
 * Two-way choice between a sale search and a rent search.
 */
package app.listing.model

/**
 * The refine screen's choice between buying and renting.
 */
enum class TransactionKind {
    SALE,
    RENT
}
