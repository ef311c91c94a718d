package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new LocationTupleScheme on every call; no instance is shared.
 */
class LocationTupleSchemeFactory implements SchemeFactory {
        public LocationTupleScheme newScheme() {
            return new LocationTupleScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
