/*
 * Links `BookingOrderFragment` to Moxy through one presenter field. `providePresenter` defers to
 * the fragment's own factory method, and `bind` stores the resulting instance in the fragment's
 * `presenter` property.
 */
package lanmevo.zozhcard.ui.booking.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BookingOrderFragment$$PresentersBinder` : moxy.PresenterBinder<BookingOrderFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BookingOrderFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<BookingOrderFragment>(
        "presenter",
        null,
        BookingOrderPresenter::class.java
    ) {
        override fun bind(view: BookingOrderFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy handing back the presenter created by `providePresenter`
            // below.
            view.presenter = presenter as BookingOrderPresenter
        }

        override fun providePresenter(view: BookingOrderFragment): MvpPresenter<*> {
            return view.providePresenter()
        }
    }
}
