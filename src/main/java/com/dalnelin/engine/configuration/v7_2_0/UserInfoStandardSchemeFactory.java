/*
 * Returns a new UserInfoStandardScheme for each getScheme call, with no shared instance.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class UserInfoStandardSchemeFactory implements SchemeFactory {
  public UserInfoStandardScheme getScheme() {
    return new UserInfoStandardScheme();
  }
}
