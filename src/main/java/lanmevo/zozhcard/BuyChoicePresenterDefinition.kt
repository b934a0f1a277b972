/*
 * Builds a BuyChoicePresenter for Koin from nine dependencies resolved in the scope plus two
 * values the caller passes, a BuyType and a BuySettings.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoicePresenter

internal object BuyChoicePresenterDefinition : Function2<Scope, ParametersHolder, BuyChoicePresenter> {
    /**
     * The order of the passed parameters matters: index 0 is read as the BuyType and index 1 as
     * the BuySettings, so swapping them breaks the lookup.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        BuyChoicePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            holder.elementAt(0, BuyType::class),
            holder.elementAt(1, BuySettings::class),
        )
}
