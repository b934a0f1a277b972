/*
 * Builds a PointsMapPresenter for Koin from three scope dependencies resolved by type, plus a list
 * passed by the caller.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.ezhebus.map.PointsMapPresenter

internal object PointsMapPresenterFactory : Function2<Scope, ParametersHolder, PointsMapPresenter> {
    /**
     * List::class carries no element type, so the list's contents must match what the presenter's
     * constructor declares.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PointsMapPresenter = PointsMapPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        holder.elementAt(0, List::class)
    )
}
