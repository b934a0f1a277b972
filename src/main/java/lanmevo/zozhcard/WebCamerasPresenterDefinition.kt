/*
 * Builds a WebCamerasPresenter for Koin from two dependencies resolved in the scope, with no
 * caller parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.global.webcameras.WebCamerasPresenter

internal object WebCamerasPresenterDefinition : Function2<Scope, ParametersHolder, WebCamerasPresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        WebCamerasPresenter(
            scope.get(),
            scope.get()
        )
}
