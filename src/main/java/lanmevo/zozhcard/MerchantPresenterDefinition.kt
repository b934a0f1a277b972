/*
 * Builds a MerchantPresenter for Koin: four dependencies come from the scope, and the caller
 * supplies the MerchantBuyType and the OrderUrl.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.model.MerchantBuyType
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.global.merchant.MerchantPresenter

internal object MerchantPresenterDefinition : Function2<Scope, ParametersHolder, MerchantPresenter> {
    /**
     * The caller must pass the MerchantBuyType first and the OrderUrl second to match these
     * indices.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        MerchantPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            holder.elementAt(0, MerchantBuyType::class),
            holder.elementAt(1, OrderUrl::class)
        )
}
