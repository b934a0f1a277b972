/*
 * Koin definition that builds ProductsListPresenter from two resolved dependencies and a
 * caller-passed List, whose element type erasure leaves unchecked.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.food.productslist.ProductsListPresenter

internal val AppModuleProductsListPresenterDefinition: Definition<ProductsListPresenter> = { it: ParametersHolder ->
    ProductsListPresenter(get(), get(), it.elementAt(0, List::class))
}
