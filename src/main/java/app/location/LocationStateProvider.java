/*
 * Exposes the current Priority, a Flow of Priority values, and the Cadence settings.
 */
package app.location;

public interface LocationStateProvider {
    Priority getState();

    kotlinx.coroutines.flow.Flow<Priority> getStateFlow();

    Cadence getSettings();
}
