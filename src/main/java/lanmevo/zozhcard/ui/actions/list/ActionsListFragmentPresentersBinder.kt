/*
 * Connects ActionsListFragment to Moxy by declaring one presenter field named "presenter" of type
 * ActionsListPresenter. Moxy gets new instances through the fragment's providePresenter and then
 * writes the bound instance into the fragment's lateinit field.
 */
package lanmevo.zozhcard.ui.actions.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ActionsListFragment$$PresentersBinder` : moxy.PresenterBinder<lanmevo.zozhcard.ui.actions.list.ActionsListFragment>() {
    
        override fun getPresenterFields() = mutableListOf<PresenterField<in ActionsListFragment>>().apply {
                        add(PresenterBinder())
                    }

        inner class PresenterBinder : PresenterField<lanmevo.zozhcard.ui.actions.list.ActionsListFragment>("presenter",
                                    null,
                                    ActionsListPresenter::class.java) {
        
            override fun bind(target: ActionsListFragment, presenter: MvpPresenter<*>) {
                // The cast matches the class given in the field declaration, so the presenter
                // handed in here is expected to be that type.
                target.presenter = presenter as ActionsListPresenter
            }

            override fun providePresenter(delegateTag: ActionsListFragment): MvpPresenter<*> {
                // The argument is the fragment itself, so creation defers to its Koin lookup.
                return delegateTag.providePresenter()
            }
        }
    
    
}
