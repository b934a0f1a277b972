/*
 * Connects CardsFragment's presenter field to Moxy through a single PresenterField. It creates the
 * presenter via the fragment's providePresenter and writes it into the fragment's presenter
 * property in bind.
 */
package lanmevo.zozhcard.ui.user.cards

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CardsFragment$$PresentersBinder` : moxy.PresenterBinder<CardsFragment>() {

    inner class PresenterBinder :
        PresenterField<CardsFragment>("presenter", null, CardsPresenter::class.java) {

        override fun bind(view: CardsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any presenter that is not a
            // CardsPresenter.
            view.presenter = presenter as CardsPresenter
        }

        override fun providePresenter(view: CardsFragment): MvpPresenter<*> = view.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CardsFragment>> {
        return ArrayList<PresenterField<in CardsFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
