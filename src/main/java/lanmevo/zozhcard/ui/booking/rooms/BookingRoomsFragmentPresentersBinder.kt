/*
 * Connects the fragment's presenter field to Moxy: one PresenterField names the "presenter" field,
 * gets the instance through the fragment's providePresenter, and bind casts that instance to
 * BookingRoomsPresenter and assigns it.
 */
package lanmevo.zozhcard.ui.booking.rooms

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BookingRoomsFragment$$PresentersBinder` : moxy.PresenterBinder<BookingRoomsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BookingRoomsFragment>> = listOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<BookingRoomsFragment>(
        "presenter",
        null,
        BookingRoomsPresenter::class.java
    ) {
        override fun bind(target: BookingRoomsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BookingRoomsPresenter
        }

        override fun providePresenter(delegateTag: BookingRoomsFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
