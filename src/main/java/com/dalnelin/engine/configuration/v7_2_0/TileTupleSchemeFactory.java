/*
 * Builds a fresh TileTupleScheme for each getScheme call.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class TileTupleSchemeFactory implements SchemeFactory {
  public TileTupleScheme getScheme() {
    return new TileTupleScheme();
  }
}
