package app.location;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Does no tracking at all; the name appears only in fallback error messages.
 */
public final class NoOpLocationTracker implements CoroutineLocationClient {
  private final String name;

  private final SettingsStore preferences;
  private final FallbackLocationProvider fallback;
  private final TimingSettings settings;
  private final Listener gate;
  private final LocationFixSource source;

  public final String getName() {
    return this.name;
  }

  public NoOpLocationTracker(String name) {
    super();
    this.name = name;
    this.preferences = new NoOpLocationTracker.StubPreferences();
    this.fallback = new FallbackLocationProvider() {
      @Override
      public Object fallbackLocation(Continuation<? super ResultType> continuation) {
        // Both fallbacks always fail with an IllegalStateException whose message is the tracker
        // name.
        return new ResultType.Failure(new IllegalStateException(NoOpLocationTracker.this.getName()));
      }

      @Override
      public Object fallbackLocationWithRequest(SessionRequest request, ProxyConfig proxy, Continuation<? super ResultType> continuation) {
        return new ResultType.Failure(new IllegalStateException(NoOpLocationTracker.this.getName()));
      }
    };
    this.settings = TimingSettings.DEFAULTS.createDefault();
    this.gate = new NoOpLocationTracker.StubGate();
    this.source = new NoOpLocationTracker.StubLocationSource();
  }

  /**
   * Start, stop, process and flush all return at once without touching any of the fields.
   */
  @Override
  public Object startTracking(Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Object stopTracking(Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Object processLocation(Location location, Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Object flush(Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Job launchJob(LaunchOptions value) {
    return JobKt.Job(null);
  }

  // Stub implementations that return empty values.

  public static final class StubLocationSource implements LocationFixSource {
    public StubLocationSource() {
      super();
    }

    @Override
    public SessionRequest buildFix(Location location, Priority priority, Cadence cadence, String provider) {
      // Ignores location and the priority and cadence arguments. Returns Double.MAX_VALUE for both
      // leading fields, HighPriority, WeeklyCadence, the given provider and an empty last field.
      return new SessionRequest(Double.MAX_VALUE, Double.MAX_VALUE, Priority.HighPriority.INSTANCE.getValue(), Cadence.WeeklyCadence.INSTANCE.getValue(), provider, "");
    }

    @Override
    public Object stopService(Context context, Continuation<? super Unit> continuation) {
      return Unit.INSTANCE;
    }

    @Override
    public Cadence getSettings() {
      return Cadence.WeeklyCadence.INSTANCE;
    }

    @Override
    public String formatLocation(Location location) {
      // Returns null, as does fetchFix; callers of this source must accept null.
      return null;
    }

    @Override
    public Object startService(Context context, Continuation<? super Unit> continuation) {
      return Unit.INSTANCE;
    }

    @Override
    public Flow<SessionRequest> getPrimaryFlow() {
      return FlowKt.emptyFlow();
    }

    @Override
    public Priority getState() {
      return Priority.HighPriority.INSTANCE;
    }

    @Override
    public Flow<Priority> getStateFlow() {
      return FlowKt.emptyFlow();
    }

    @Override
    public Object fetchFix(Period period, Continuation<? super SessionRequest> continuation) {
      return null;
    }

    @Override
    public Flow<SessionRequest> getSecondaryFlow() {
      return FlowKt.emptyFlow();
    }
  }

  public static final class StubPreferences implements SettingsStore {
    /**
     * Made once per instance, so getDatabase returns the same holder on every call.
     */
    private final DatabaseHolder holder;

    public StubPreferences() {
      super();
      this.holder = new DatabaseHolderImpl();
    }

    @Override
    public TimingSettings getSettings() {
      // The getters other than getDatabase return null, and every save or update returns
      // false.
      return null;
    }

    @Override
    public Long getTimestamp(Period period) {
      return null;
    }

    @Override
    public Boolean getEnabled() {
      return null;
    }

    @Override
    public DatabaseHolder getDatabase() {
      return this.holder;
    }

    @Override
    public boolean saveSettings(TimingSettings timingSettings) {
      return false;
    }

    @Override
    public boolean setEnabled(boolean enabled) {
      return false;
    }

    @Override
    public boolean saveLocationInfo(GeoResult geoResult) {
      return false;
    }

    @Override
    public boolean updateTimestamp(long timestamp, Period period) {
      return false;
    }
  }

  /**
   * Denies every request and always reports inactive.
   */
  public static final class StubGate implements Listener {
    public StubGate() {
      super();
    }

    @Override
    public boolean isAllowed(Period period) {
      return false;
    }

    @Override
    public boolean isActive() {
      return false;
    }
  }
}
