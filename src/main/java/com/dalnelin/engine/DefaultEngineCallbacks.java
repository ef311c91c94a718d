/*
 * Concrete callbacks type that uses BaseCallbacksImpl behaviour, typed as EngineCallbacks.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.BaseCallbacksImpl;

public class DefaultEngineCallbacks extends BaseCallbacksImpl implements EngineCallbacks {
}
