/*
 * Moxy presenter binder for MasterActivity: it declares a single presenter field, takes the
 * instance from the activity's providePresenter method and writes it into the activity's presenter
 * property.
 */
package lanmevo.zozhcard.ui.global.master

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MasterActivity$$PresentersBinder` : moxy.PresenterBinder<MasterActivity>() {
    inner class PresenterBinder : PresenterField<MasterActivity>(
                "presenter",
            null,
            MasterPresenter::class.java
    ) {
        /**
         * The cast holds because providePresenter below returns the activity's MasterPresenter.
         */
        override fun bind(view: MasterActivity, presenter: MvpPresenter<*>) {
            view.presenter = presenter as MasterPresenter
        }

        override fun providePresenter(delegateTag: MasterActivity): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MasterActivity>> {
        val methods = ArrayList<PresenterField<in MasterActivity>>(1)
        methods.add(PresenterBinder())

        return methods
    }
}
