/*
 * Creates a Profile for Koin from the application context of the Android application registered
 * with Koin.
 */
package lanmevo.zozhcard

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileDefinition : Function2<Scope, ParametersHolder, Profile> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        Profile(scope.androidApplication().applicationContext)
}
