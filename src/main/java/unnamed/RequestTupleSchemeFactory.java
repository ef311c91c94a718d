package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new RequestTupleScheme per call; none is reused.
 */
class RequestTupleSchemeFactory implements SchemeFactory {
        public RequestTupleScheme newScheme() {
            return new RequestTupleScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
