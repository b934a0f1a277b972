/*
 * Connects the fragment's presenter field to Moxy. It lists one field named "presenter" with no
 * tag, creates the presenter through the fragment's own providePresenter, and assigns it back to
 * the field.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TripHistoryOrderDetailFragment$$PresentersBinder` :
    moxy.PresenterBinder<TripHistoryOrderDetailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TripHistoryOrderDetailFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<TripHistoryOrderDetailFragment>(
        "presenter",
        null,
        TripHistoryOrderDetailPresenter::class.java
    ) {

        override fun bind(
            target: TripHistoryOrderDetailFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast assumes Moxy passes back the presenter that was created for this field.
            target.presenter = presenter as TripHistoryOrderDetailPresenter
        }

        override fun providePresenter(delegateTag: TripHistoryOrderDetailFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
