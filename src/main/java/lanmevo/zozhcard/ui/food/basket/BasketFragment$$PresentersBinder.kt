/*
 * Tells Moxy which field of BasketFragment holds its presenter and how to create and assign it.
 */
package lanmevo.zozhcard.ui.food.basket

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BasketFragment$$PresentersBinder` : moxy.PresenterBinder<BasketFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BasketFragment>> {
        val presenterFields: ArrayList<PresenterField<in BasketFragment>> = ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<BasketFragment>(
        "presenter",
        null,
        BasketPresenter::class.java
    ) {
        override fun bind(target: BasketFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of another type.
            target.presenter = presenter as BasketPresenter
        }

        override fun providePresenter(target: BasketFragment): MvpPresenter<*> {
            // Creation goes through the fragment's own providePresenter, so the presenter comes
            // from the fragment's Koin scope.
            return target.providePresenter()
        }
    }
}
