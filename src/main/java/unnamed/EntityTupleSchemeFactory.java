/*
 * Supplies a Thrift scheme factory whose getScheme builds a new EntityTupleScheme on every call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class EntityTupleSchemeFactory implements SchemeFactory {
    public EntityTupleScheme newTupleScheme() {
        return new EntityTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newTupleScheme();
    }
}
