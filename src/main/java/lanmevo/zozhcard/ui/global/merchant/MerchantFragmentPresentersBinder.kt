/*
 * Tells Moxy which fragment field takes the presenter: one field named presenter. The field is
 * filled by casting the supplied presenter, and creation is delegated to the fragment's
 * providePresenter.
 */
package lanmevo.zozhcard.ui.global.merchant

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MerchantFragment$$PresentersBinder`: moxy.PresenterBinder<MerchantFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MerchantFragment>> {
        val list = ArrayList<PresenterField<in MerchantFragment>>(1)

        list.add(PresenterBinder())

        return list
    }

    inner class PresenterBinder: PresenterField<MerchantFragment>(
        "presenter",
        null,
        MerchantPresenter::class.java
    ) {

        override fun bind(target: MerchantFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of another type for this field.
            target.presenter = presenter as MerchantPresenter
        }

        override fun providePresenter(target: MerchantFragment): MvpPresenter<*>
            = target.providePresenter()

    }

}
