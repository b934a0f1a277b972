/*
 * Tells Moxy how to create and inject the fragment's presenter. getPresenterFields returns one
 * PresenterField. Its providePresenter asks the fragment to build the presenter, and its bind
 * stores the result in the fragment's presenter property.
 */
package lanmevo.zozhcard.ui.user.editprofile

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Assigns EditProfileFragment.presenter for Moxy, creating it through providePresenter.
 */
class `EditProfileFragment$$PresentersBinder` : moxy.PresenterBinder<EditProfileFragment>() {

    inner class PresenterBinder :
        PresenterField<EditProfileFragment>("presenter", null, EditProfilePresenter::class.java) {

        override fun bind(view: EditProfileFragment, presenter: MvpPresenter<*>) {
            view.presenter = presenter as EditProfilePresenter
        }

        override fun providePresenter(view: EditProfileFragment): MvpPresenter<*> = view.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileFragment>> {
        // Holds one entry, matching the single @InjectPresenter field.
        return ArrayList<PresenterField<in EditProfileFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
