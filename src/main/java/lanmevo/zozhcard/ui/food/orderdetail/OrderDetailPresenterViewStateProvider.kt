/*
 * Gives Moxy the view-state proxy it uses as this presenter's viewState.
 */
package lanmevo.zozhcard.ui.food.orderdetail

@kotlin.Suppress("RedundantVisibilityModifier", "USELESS_CAST", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class `OrderDetailPresenter$$ViewStateProvider` : moxy.ViewStateProvider() {
    override fun getViewState(): moxy.viewstate.MvpViewState<out moxy.MvpView> {
        // Each call builds a fresh state object, so no queued commands are shared between
        // presenters.
        return `OrderDetailView$$State`()
    }
}
