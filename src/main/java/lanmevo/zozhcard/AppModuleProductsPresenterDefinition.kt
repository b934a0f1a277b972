/*
 * Koin definition that builds ProductsPresenter from four scope-resolved dependencies and a
 * Boolean, which callers must pass as the first parameter.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.food.products.ProductsPresenter

internal val AppModuleProductsPresenterDefinition: Definition<ProductsPresenter> = { it: ParametersHolder ->
    ProductsPresenter(get(), get(), get(), get(), it.elementAt(0, Boolean::class))
}
