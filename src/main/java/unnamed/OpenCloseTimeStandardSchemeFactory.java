package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new OpenCloseTimeStandardScheme, which has no fields of its own.
 */
class OpenCloseTimeStandardSchemeFactory implements SchemeFactory {
    public OpenCloseTimeStandardScheme newStandardScheme() {
        return new OpenCloseTimeStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newStandardScheme();
    }
}
