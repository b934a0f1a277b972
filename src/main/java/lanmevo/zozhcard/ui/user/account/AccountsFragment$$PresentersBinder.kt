/*
 * Same wiring for AccountsFragment: Moxy gets the single PresenterField from getPresenterFields
 * and obtains the presenter through the fragment's providePresenter. It then stores the presenter
 * through bind into the presenter field.
 */
package lanmevo.zozhcard.ui.user.account

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Assigns AccountsFragment.presenter for Moxy, creating it through providePresenter.
 */
class `AccountsFragment$$PresentersBinder` : moxy.PresenterBinder<AccountsFragment>() {

    inner class PresenterBinder :
        PresenterField<AccountsFragment>("presenter", null, AccountsPresenter::class.java) {

        override fun bind(view: AccountsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field was declared with AccountsPresenter::class.java, so
            // Moxy supplies that type.
            view.presenter = presenter as AccountsPresenter
        }

        override fun providePresenter(view: AccountsFragment): MvpPresenter<*> = view.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AccountsFragment>> {
        // Holds one entry, matching the single @InjectPresenter field.
        return ArrayList<PresenterField<in AccountsFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
