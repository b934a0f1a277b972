/*
 * Moxy finds this class by its name and connects the fragment's presenter field to a presenter. It
 * creates the presenter through the fragment's providePresenter, then hands it back through bind.
 */
package lanmevo.zozhcard.ui.ezhebus.trips

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy locates this binder by its class name
class `TripsFragment$$PresentersBinder` : moxy.PresenterBinder<TripsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TripsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<TripsFragment>("presenter", null, TripsPresenter::class.java) {

        override fun bind(delegated: TripsFragment, presenter: MvpPresenter<*>?) {
            // The cast holds because the field is declared with TripsPresenter as its presenter
            // class.
            delegated.presenter = presenter as TripsPresenter
        }

        override fun providePresenter(delegated: TripsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}
