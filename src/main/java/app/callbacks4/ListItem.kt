package app.callbacks4

/**
 * An entry of a results list: a listing, an ad or a footer.
 */
interface ListItem
