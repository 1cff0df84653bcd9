package status;

/**
 * Whether a listing is new to the user, updated since last seen, or neither, as a listing item's
 * badge shows it.
 */
public enum ConversionDisplay {
    NONE,
    NEW,
    UPDATED
}
