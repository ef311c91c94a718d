package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

 /**
  * Builds a new scheme instance per call; nothing is shared between callers.
  */
 class AndroidLocationConfigStandardSchemeFactory implements SchemeFactory {
  public AndroidLocationConfigStandardScheme getScheme() {
    return new AndroidLocationConfigStandardScheme();
  }
}
