package status;

/**
 * What the user has done with a listing, as a listing item's status line shows it.
 */
public enum ConversionStatus {
    ;

    /** The string resource of the status line; null when nothing is shown. */
    public final Integer messageRes;

    ConversionStatus(Integer messageRes) {
        this.messageRes = messageRes;
    }
}
