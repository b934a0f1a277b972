/*
 * Connects the fragment's presenter field to Moxy through one field descriptor. That descriptor's
 * providePresenter defers to the fragment's own providePresenter. Its bind writes the presenter
 * into the fragment's lateinit field.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds the injected presenter field of [TripsOrdersHistoryFragment].
 */
class `TripsOrdersHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<TripsOrdersHistoryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TripsOrdersHistoryFragment>> {
        // The capacity of one matches the fragment's single injected presenter.
        val presenterBinders = ArrayList<PresenterField<in TripsOrdersHistoryFragment>>(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder() : PresenterField<TripsOrdersHistoryFragment>(
            "presenter",
            null,
            TripsOrdersHistoryPresenter::class.java
    ) {

        override fun bind(target: TripsOrdersHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as TripsOrdersHistoryPresenter
        }

        override fun providePresenter(delegateTarget: TripsOrdersHistoryFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
