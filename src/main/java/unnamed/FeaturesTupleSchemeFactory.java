/*
 * Supplies a new FeaturesTupleScheme on every call; getScheme returns it under the IScheme
 * interface.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class FeaturesTupleSchemeFactory 
implements SchemeFactory
{

    public FeaturesTupleScheme newScheme()
    {
        return new FeaturesTupleScheme();
    }

    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
