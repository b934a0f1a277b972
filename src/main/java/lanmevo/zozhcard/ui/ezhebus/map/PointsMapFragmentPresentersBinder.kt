/*
 * Connects the fragment to Moxy by listing one presenter field, named presenter and with no tag.
 * The instance comes from the fragment's providePresenter, and bind writes it into the fragment's
 * lateinit presenter property.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PointsMapFragment$$PresentersBinder` : moxy.PresenterBinder<PointsMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PointsMapFragment>> {
        return mutableListOf<PresenterField<in PointsMapFragment>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PointsMapFragment>("presenter",  null, PointsMapPresenter::class.java) {

        override fun bind(fragment: PointsMapFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a PointsMapPresenter.
            fragment.presenter = presenter as PointsMapPresenter
        }

        override fun providePresenter(fragment: PointsMapFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
