/*
 * Binds the fragment's presenter field for Moxy through a single PresenterField.
 */
package lanmevo.zozhcard.ui.instructors.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy locates this binder by its class name
class `InstructorOrderFragment$$PresentersBinder` : moxy.PresenterBinder<InstructorOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InstructorOrderFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<InstructorOrderFragment>("presenter", null, InstructorOrderPresenter::class.java) {
        override fun bind(target: InstructorOrderFragment, presenter: MvpPresenter<*>) {
            // The cast matches the type built by the fragment's providePresenter.
            target.presenter = presenter as InstructorOrderPresenter
        }

        override fun providePresenter(delegateTag: InstructorOrderFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
