/*
 * Creates a new TileStandardScheme on every getScheme call, sharing no instance.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class TileStandardSchemeFactory implements SchemeFactory {
  public TileStandardScheme getScheme() {
    return new TileStandardScheme();
  }
}
