/*
 * Supplies a fresh AndroidLocationConfigTupleScheme on each getScheme call, so no scheme instance
 * is shared.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class AndroidLocationConfigTupleSchemeFactory implements SchemeFactory {
  public AndroidLocationConfigTupleScheme getScheme() {
    return new AndroidLocationConfigTupleScheme();
  }
}
