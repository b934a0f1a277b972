/*
 * Registers TripOrderFragment's single presenter field with Moxy: it names the presenter property,
 * creates the presenter through the fragment's providePresenter, and bind assigns the created
 * presenter back to that property.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TripOrderFragment$$PresentersBinder` : moxy.PresenterBinder<TripOrderFragment>() {

  override fun getPresenterFields(): List<PresenterField<in TripOrderFragment>> {
    val presenters: MutableList<PresenterField<in TripOrderFragment>> = java.util.ArrayList(1)
    presenters += PresenterBinder()
    return presenters
  }

  inner class PresenterBinder : PresenterField<TripOrderFragment>(
    "presenter",
    null,
    TripOrderPresenter::class.java
  ) {
    override fun bind(targetView: TripOrderFragment, presenter: MvpPresenter<*>?) {
      targetView.presenter = presenter as TripOrderPresenter
    }

    override fun providePresenter(delegateView: TripOrderFragment): MvpPresenter<*> =
      delegateView.providePresenter()
  }

}
