package unnamed;

/** Ordinal lookup table used by switches over {@link FeaturesField}. */
class FeaturesFieldSwitchMap {
    /**
     * Indexed by ordinal: 0 means no case, and 1 selects the FEATURES case.
     */
    static final int[] CASE_BY_ORDINAL = new int[FeaturesField.values().length];

    static {
        try {
            CASE_BY_ORDINAL[FeaturesField.FEATURES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime; leave the slot unmapped
        }
    }
}
