/*
 * Tells Moxy how to create and inject the presenter of InstructorsListFragment. It registers one
 * PresenterField, whose providePresenter asks the fragment for an instance and whose bind casts
 * that instance and stores it in the fragment's presenter property.
 */
package lanmevo.zozhcard.ui.instructors.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InstructorsListFragment$$PresentersBinder` :
    moxy.PresenterBinder<InstructorsListFragment>() { override fun getPresenterFields(): List<PresenterField<in InstructorsListFragment>>
            = ArrayList<PresenterField<in InstructorsListFragment>>(1).apply {
                add(PresenterBinder())
            }
                inner class PresenterBinder :
                    PresenterField<InstructorsListFragment>(
                        "presenter", null, InstructorsListPresenter::class.java)
                { override fun bind(target: InstructorsListFragment,
                    presenter: MvpPresenter<*>) { target.presenter = presenter as InstructorsListPresenter }

                /**
                 * Creation is left to the fragment's own ProvidePresenter method.
                 */
                override fun providePresenter(target: InstructorsListFragment): MvpPresenter<*> =
                            target.providePresenter()
                } }
