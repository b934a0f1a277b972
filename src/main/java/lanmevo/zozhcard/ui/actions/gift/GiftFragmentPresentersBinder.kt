/*
 * Connects GiftFragment to Moxy through one presenter field. Its providePresenter hands creation
 * to the fragment's own providePresenter, and bind stores the resulting instance in the fragment's
 * lateinit `presenter`, which must happen before any click uses it.
 */
package lanmevo.zozhcard.ui.actions.gift

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GiftFragment$$PresentersBinder` : moxy.PresenterBinder<GiftFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GiftFragment>> {
        val result = ArrayList<PresenterField<in GiftFragment>>(1)
        result.add(PresenterBinder())
        return result
    }

    inner class PresenterBinder : PresenterField<GiftFragment>("presenter", null, GiftPresenter::class.java) {

        override fun bind(target: GiftFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GiftPresenter
        }

        override fun providePresenter(target: GiftFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }

}
