/*
 * Koin definition that builds FeedbackPresenter, resolving each of its five constructor arguments
 * from the scope by inferred type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.ui.global.feedback.FeedbackPresenter

internal val AppModuleFeedbackPresenterDefinition: Definition<FeedbackPresenter> = { it: ParametersHolder ->
    FeedbackPresenter(get(), get(), get(), get(), get())
}
