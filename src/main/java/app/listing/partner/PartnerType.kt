/*
 * Three partner offer kinds with ordinals 0 NONE, 1 MOVING, 2 BANK.
 */
package app.listing.partner

/**
 * The partner offer shown on a listing: none, a moving offer, or a bank offer. The listing item
 * mapper switches on the ordinal, so the order is NONE, MOVING, BANK.
 */
enum class PartnerType {
    NONE,
    MOVING,
    BANK
}
