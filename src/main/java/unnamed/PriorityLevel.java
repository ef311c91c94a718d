package unnamed;

import org.apache.thrift.TEnum;

    /**
     * Wire values run from 0 to 2. getValue and findByValue must stay in step, because write sends
     * getValue and read maps it back through findByValue.
     */
    public enum PriorityLevel implements TEnum {
        NONE(0),
        Low(1),
        High(2);

        private final int value;

        private PriorityLevel(final int value) {
            this.value = value;
        }

        /**
         * Get the integer value of this enum value.
         */
        @Override
        public int getValue() {
            return value;
        }

        /**
         * Find the enum type by its integer value.
         * 
         * @return null if the value is not found.
         */
        public static PriorityLevel findByValue(final int value) {
            switch (value) {
            case 0:
                return NONE;
            case 1:
                return Low;
            case 2:
                return High;
            default:
                // Any other integer, including a negative one, maps to null rather than throwing.
                return null;
            }
        }
    }
