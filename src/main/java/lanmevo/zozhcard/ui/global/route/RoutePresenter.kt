package lanmevo.zozhcard.ui.global.route

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.toPoint
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.ui.base.BasePresenter

/**
 * Draws the current complex on the route map: its area polygon, a zoom to that area and a marker
 * at its location. Directions go to an outside navigation app.
 */
class RoutePresenter(
    private val profile: Profile,
    private val resourcesManager: ResourcesManager,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<RouteView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        val glk = profile.glk
        val bounds = glk.polygon.map { it.toPoint() }
        // GLK.UNKNOWN has no polygon, so only its marker is drawn.
        if (bounds.isNotEmpty()) {
            viewState.drawPolygon(
                bounds,
                resourcesManager.getColor(glk.mainTransparentColorRes),
                resourcesManager.getColor(glk.mainColorRes)
            )
            viewState.zoomToBounds(bounds)
        }
        viewState.drawPlacemark(glk.location.toPoint())
    }

    fun onDirectionClick() {
        metrics.buttonClicked("Проложить маршрут", SCREEN_NAME)
        val location = profile.glk.location
        router.navigateTo(Screens.NavigationAppScreen(location.latitude, location.longitude))
    }

    companion object {
        private const val SCREEN_NAME = "[Global] Как добраться"
    }
}
