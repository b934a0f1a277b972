/*
 * Stand-in for AppMetrica's io.appmetrica.analytics.AppMetricaConfig (AppMetrica is an analytics
 * service behind Yandex's servers, and the real SDK refuses the app's placeholder key). Written from
 * the app's calls: newConfigBuilder(apiKey).withAppVersion(..).withLogs()
 * .handleFirstActivationAsUpdate(..).withSessionTimeout(..).build(). The settings are kept as public
 * final fields so a test can read back what the app activated with.
 */
package io.appmetrica.analytics;

public final class AppMetricaConfig {

    /** Default session timeout in seconds when the app sets none. */
    public static final int DEFAULT_SESSION_TIMEOUT_SECONDS = 10;

    public final String apiKey;
    public final String appVersion;
    public final boolean logs;
    public final boolean firstActivationAsUpdate;
    /** Seconds in the background after which the next activity start begins a new session. */
    public final int sessionTimeout;

    private AppMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.appVersion = builder.appVersion;
        this.logs = builder.logs;
        this.firstActivationAsUpdate = builder.firstActivationAsUpdate;
        this.sessionTimeout = builder.sessionTimeout;
    }

    /** Any key is taken: this stand-in sends nothing anywhere, so it has no key to check. */
    public static Builder newConfigBuilder(String apiKey) {
        if (apiKey == null) throw new NullPointerException("apiKey");
        return new Builder(apiKey);
    }

    public static final class Builder {

        private final String apiKey;
        private String appVersion;
        private boolean logs;
        private boolean firstActivationAsUpdate;
        private int sessionTimeout = DEFAULT_SESSION_TIMEOUT_SECONDS;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /** Log each reported event to logcat (tag "AppMetrica"). */
        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            this.firstActivationAsUpdate = value;
            return this;
        }

        /** @throws IllegalArgumentException for a negative number of seconds */
        public Builder withSessionTimeout(int seconds) {
            if (seconds < 0) throw new IllegalArgumentException("A negative session timeout: " + seconds);
            this.sessionTimeout = seconds;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
