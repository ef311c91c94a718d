package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new StandardSchemeImpl, which has no fields of its own.
 */
class StandardSchemeFactory3 implements SchemeFactory {
    public StandardSchemeImpl newStandardScheme() {
        return new StandardSchemeImpl();
    }

    @Override
    public IScheme getScheme() {
        return newStandardScheme();
    }
}
