package lanmevo.zozhcard.ui

/**
 * Callbacks for location, battery, permission and Play services results, each defaulting to a
 * no-op so implementers override only what they need.
 */
interface LocationSettingsHandler {
    fun onLocationSettingsOk() {}
    fun onLocationSettingsCanceled() {}
    fun onBatterySavingModeChange() {}
    fun onBatteryOptimizationModeChange() {}
    fun onLocationPermissionsResult() {}
    fun onPlayServicesResult() {}
}
