package app.location;

/**
 * Exposes the current Priority both as a value and through getStateFlow.
 */
public interface LocationStateProvider {
    Priority getState();

    hc.f_2<Priority> getStateFlow();

    Cadence getSettings();
}
