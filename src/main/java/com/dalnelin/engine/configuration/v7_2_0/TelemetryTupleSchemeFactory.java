/*
 * Hands out a new TelemetryTupleScheme each time getScheme is called.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class TelemetryTupleSchemeFactory implements SchemeFactory {
  public TelemetryTupleScheme getScheme() {
    return new TelemetryTupleScheme();
  }
}
