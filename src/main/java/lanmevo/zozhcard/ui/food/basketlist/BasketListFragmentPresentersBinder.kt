/*
 * Connects BasketListFragment's presenter field to Moxy: the single PresenterBinder names the
 * field "presenter", has the fragment create the instance through providePresenter, and writes it
 * back in bind, casting it to BasketListPresenter.
 */
package lanmevo.zozhcard.ui.food.basketlist

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BasketListFragment$$PresentersBinder` : moxy.PresenterBinder<BasketListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BasketListFragment>> =
            mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<BasketListFragment>("presenter", null, BasketListPresenter::class.java) {
        override fun bind(target: BasketListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BasketListPresenter
        }

        override fun providePresenter(delegateTarget: BasketListFragment): MvpPresenter<*> =
                delegateTarget.providePresenter()
    }
}
