package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.ui.instructors.order.InstructorOrderPresenter

/**
 * Callers must pass the instructor first and the long value second, or creation throws.
 */
internal object InstructorOrderPresenterFactory : Function2<Scope, ParametersHolder, InstructorOrderPresenter> {
    // Parameters are read with a type check: an instructor and a long value
    override fun invoke(scope: Scope, holder: ParametersHolder): InstructorOrderPresenter = InstructorOrderPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        holder.elementAt(0, Instructor::class),
        holder.elementAt(1, Long::class)
    )
}
