/*
 * Tells Moxy how to create and assign the fragment's single presenter field: the field named
 * "presenter", with a null tag, is created through FeedbackFragment.providePresenter and cast back
 * to FeedbackPresenter when bound.
 */
package lanmevo.zozhcard.ui.global.feedback

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FeedbackFragment$$PresentersBinder`: moxy.PresenterBinder<FeedbackFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FeedbackFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder: PresenterField<FeedbackFragment>(
        "presenter",
        null,
        FeedbackPresenter::class.java
    ) {
        override fun bind(target: FeedbackFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedbackPresenter
        }

        override fun providePresenter(target: FeedbackFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
