package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new PlaceTupleScheme on every call; no instance is shared.
 */
class PlaceTupleSchemeFactory implements SchemeFactory {
        public PlaceTupleScheme newScheme() {
            return new PlaceTupleScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
