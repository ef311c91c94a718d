package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new SignalSampleTupleScheme per call; none is reused.
 */
class SignalSampleTupleSchemeFactory implements SchemeFactory {
        public SignalSampleTupleScheme newScheme() {
            return new SignalSampleTupleScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
