/*
 * Tells Moxy how to wire SearchFragment. It exposes one presenter field named "presenter" of type
 * SearchPresenter, obtains the instance from the fragment's providePresenter() and writes it back
 * into the fragment's presenter property by cast.
 */
package lanmevo.zozhcard.ui.instructors.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SearchFragment$$PresentersBinder` : moxy.PresenterBinder<SearchFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> {
		val presenterFields = ArrayList<PresenterField<in SearchFragment>>(1)
		presenterFields.add(PresenterBinder())
		return presenterFields
	}

	inner class PresenterBinder : PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {

		override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as SearchPresenter
		}

		override fun providePresenter(delegateTarget: SearchFragment): MvpPresenter<*> {
			return delegateTarget.providePresenter()
		}
	}
}
