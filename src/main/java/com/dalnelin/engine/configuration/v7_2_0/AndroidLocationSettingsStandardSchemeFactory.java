/*
 * Returns a new AndroidLocationSettingsStandardScheme per getScheme call; the scheme itself holds
 * no fields.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class AndroidLocationSettingsStandardSchemeFactory implements SchemeFactory {
  public AndroidLocationSettingsStandardScheme getScheme() {
    return new AndroidLocationSettingsStandardScheme();
  }
}
