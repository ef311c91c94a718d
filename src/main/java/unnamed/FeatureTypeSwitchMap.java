package unnamed;

/** Ordinal lookup table used by switches over {@link FeaturesField}. */
class FeatureTypeSwitchMap {
    /**
     * Indexed by ordinal: 0 means no case, and 1 selects the FEATURES case.
     */
    static final int[] $SwitchMap$unnamed$FeaturesField = new int[FeaturesField.values().length];

    static {
        try {
            $SwitchMap$unnamed$FeaturesField[FeaturesField.FEATURES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime; leave the slot unmapped
        }
    }
}
