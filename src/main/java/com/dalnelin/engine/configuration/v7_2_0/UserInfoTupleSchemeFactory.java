/*
 * Supplies a new UserInfoTupleScheme each time getScheme is called.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.scheme.SchemeFactory;

class UserInfoTupleSchemeFactory implements SchemeFactory {
  public UserInfoTupleScheme getScheme() {
    return new UserInfoTupleScheme();
  }
}
