/*
 * Koin definition that builds MarkdownPresenter's sibling MasterPresenter from five scope-resolved
 * dependencies plus a StartupScreen, which callers must pass as the first parameter.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.global.StartupScreen
import lanmevo.zozhcard.ui.global.master.MasterPresenter

internal val AppModuleMasterPresenterDefinition: Definition<MasterPresenter> = { it: ParametersHolder ->
    MasterPresenter(get(), get(), get(), get(), get(), it.elementAt(0, StartupScreen::class))
}
