/*
 * Builds a SettingsPresenter for Koin from three dependencies resolved in the scope; the
 * ParametersHolder argument is not used.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.global.settings.SettingsPresenter

internal object SettingsPresenterDefinition : Function2<Scope, ParametersHolder, SettingsPresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        SettingsPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
