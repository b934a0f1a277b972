/*
 * Supplies Moxy with the single presenter field of BookingRoomDetailFragment, named "presenter",
 * which creates the presenter through the fragment's providePresenter and stores it back into the
 * fragment.
 */
package lanmevo.zozhcard.ui.booking.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BookingRoomDetailFragment$$PresentersBinder` : PresenterBinder<BookingRoomDetailFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<in BookingRoomDetailFragment>> = mutableListOf<PresenterField<in BookingRoomDetailFragment>>(PresenterBinder())
	
	inner class PresenterBinder : PresenterField<BookingRoomDetailFragment>(
			"presenter",
			null,
			BookingRoomDetailPresenter::class.java
	){
		// The cast holds because the presenter handed in is the one providePresenter built for
		// this field.
		override fun bind(target: BookingRoomDetailFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as BookingRoomDetailPresenter }
		override fun providePresenter(target: BookingRoomDetailFragment): MvpPresenter<*> = target.providePresenter()
	}
}
