/*
 * Gives Koin the router of the Cicerone passed in, ignoring scope and parameters, so routers
 * obtained through Koin all command that one Cicerone.
 */
package lanmevo.zozhcard

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppModuleRouter(private val cicerone: Cicerone<Router>): Function2<Scope, ParametersHolder, Router> {
    override fun invoke(scope: Scope, params: ParametersHolder): Router = cicerone.router
}
