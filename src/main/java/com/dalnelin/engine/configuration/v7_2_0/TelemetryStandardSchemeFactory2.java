package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

 /**
  * Builds a new scheme instance per call; nothing is shared between callers.
  */
 class TelemetryStandardSchemeFactory2 implements SchemeFactory {
  public AndroidLocationConfigStandardScheme getScheme() {
    return new AndroidLocationConfigStandardScheme();
  }
}
