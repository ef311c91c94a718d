/*
 * Engine-package callback type that adds nothing to BaseCallbacks but its name.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.BaseCallbacks;

public interface EngineCallbacks extends BaseCallbacks {

}
