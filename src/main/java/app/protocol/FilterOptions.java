/*
 * Immutable bundle of five flags, a pinned flag and three links to other FilterOptions. The one
 * constructor reassigns its own parameters under each mask bit before copying them into final
 * fields, so masked arguments act as placeholders.
 */
package app.protocol;

public final class FilterOptions {
    /**
     * The inner value uses mask 1023, all ten bits, so strict, lenient and flagged are true, the
     * rest false or null, and pinned false. The outer mask 988 sets bits 4, 8, 16, 64, 128, 256
     * and 512, so parent stays the inner value and fallback and override both become it.
     */
    public static final FilterOptions DEFAULT = new FilterOptions(false, false, false, false, false, new FilterOptions(false, false, false, false, false, null, false, null, null, 1023), false, null, null, 988);
    
    public final boolean strict;
    public final boolean lenient;
    public final boolean verbose;
    public final boolean cached;
    public final boolean shared;
    public final FilterOptions parent;
    public final boolean flagged;
    public final  FilterOptions fallback;
    public final FilterOptions override;
    public final boolean pinned;
    
    // Set bits in mask replace the matching arguments with defaults; bit 512 clears pinned.
    public FilterOptions(
            boolean strict,
            boolean lenient,
            boolean verbose,
            boolean cached,
            boolean shared,
            FilterOptions parent,
            boolean flagged,
            FilterOptions fallback,
            FilterOptions override,
            int mask
    ) {
        if ((mask & 1) != 0) {
            strict = true;
        }
        if ((mask & 2) != 0) {
            lenient = true;
        }
        if ((mask & 4) != 0) {
            verbose = false;
        }
        if ((mask & 8) != 0) {
            cached = false;
        }
        if ((mask & 16) != 0) {
            shared = false;
        }
        // Bit 32 is tested before bits 128 and 256, so with it set, a fallback or override copied
        // from parent comes out null.
        if ((mask & 32) != 0) {
            parent = null;
        }
        if ((mask & 64) != 0) {
            flagged = true;
        }
        if ((mask & 128) != 0) {
            fallback = parent;
        }
        if ((mask & 256) != 0) {
            override = parent;
        }
        
        this.strict = strict;
        this.lenient = lenient;
        this.verbose = verbose;
        this.cached = cached;
        this.shared = shared;
        this.parent = parent;
        this.flagged = flagged;
        this.fallback = fallback;
        this.override = override;
        this.pinned = (mask & 512) == 0;
    }
}
