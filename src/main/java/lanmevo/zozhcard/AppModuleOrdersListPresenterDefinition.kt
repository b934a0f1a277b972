/*
 * Koin definition that builds OrdersListPresenter from three scope-resolved dependencies and a
 * Boolean, which callers must pass as the first parameter.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.food.orderslist.OrdersListPresenter

internal val AppModuleOrdersListPresenterDefinition: Definition<OrdersListPresenter> = { it: ParametersHolder ->
    OrdersListPresenter(get(), get(), get(), it.elementAt(0, Boolean::class))
}
