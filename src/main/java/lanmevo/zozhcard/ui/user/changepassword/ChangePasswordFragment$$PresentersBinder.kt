/*
 * Lets Moxy manage the fragment's "presenter" property through one PresenterField:
 * providePresenter asks the fragment to build the instance, and bind writes the instance Moxy
 * keeps back into that property.
 */
package lanmevo.zozhcard.ui.user.changepassword

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChangePasswordFragment$$PresentersBinder` : moxy.PresenterBinder<ChangePasswordFragment>() {
    inner class PresenterBinder :
            PresenterField<ChangePasswordFragment>(
                "presenter",
                null,
                ChangePasswordPresenter::class.java
            ) {

        override fun bind(target: ChangePasswordFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy hands back the presenter built by providePresenter.
            target.presenter = presenter as ChangePasswordPresenter
        }

        override fun providePresenter(delegateTag: ChangePasswordFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }


    override fun getPresenterFields(): List<PresenterField<in ChangePasswordFragment>> {
        val list = ArrayList<PresenterField<in ChangePasswordFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
