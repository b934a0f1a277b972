/*
 * Connects BuyChoiceFragment to Moxy by reporting one presenter field, named "presenter", with a
 * null tag and type BuyChoicePresenter. Moxy obtains the instance from the fragment's
 * providePresenter and then writes it into the fragment's lateinit presenter field through bind.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import moxy.MvpPresenter
import moxy.presenter.PresenterField

@Suppress("unused")
class `BuyChoiceFragment$$PresentersBinder` : moxy.PresenterBinder<BuyChoiceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BuyChoiceFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<BuyChoiceFragment>(
        "presenter",
        null,
        BuyChoicePresenter::class.java
    ) {

        override fun bind(target: BuyChoiceFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BuyChoicePresenter
        }

        override fun providePresenter(target: BuyChoiceFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
