/*
 * Koin definition that builds MarkdownPresenter from two caller-supplied parameters, both read as
 * String, so callers must pass them in order.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.global.markdown.MarkdownPresenter

internal val AppModuleMarkdownPresenterDefinition: Definition<MarkdownPresenter> = { it: ParametersHolder ->
    MarkdownPresenter(it.elementAt(0, String::class), it.elementAt(1, String::class))
}
