/*
 * The first axis of ListingCallback.sendAction, paired with an ActionKind.
 */
package app.callback

/**
 * What a callback action records: a favorite or a mail contact.
 */
enum class ActionType {
    FAVORITE,
    MAIL
}
