/*
 * Gives Koin the navigator holder of the Cicerone passed to the constructor, ignoring scope and
 * parameters, so every request reads from that one Cicerone.
 */
package lanmevo.zozhcard

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppModuleNavigatorHolder(private val cicerone: Cicerone<Router>): Function2<Scope, ParametersHolder, NavigatorHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): NavigatorHolder = cicerone.getNavigatorHolder()
}
