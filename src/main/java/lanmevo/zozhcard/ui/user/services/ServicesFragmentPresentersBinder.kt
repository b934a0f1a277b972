/*
 * Lists the fragment's single presenter field for Moxy, creates its presenter through the
 * fragment's providePresenter, and assigns the result back to the field.
 */
package lanmevo.zozhcard.ui.user.services

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Связывает поле presenter у [ServicesFragment] с презентером Moxy.
 */
public class `ServicesFragment$$PresentersBinder` : moxy.PresenterBinder<ServicesFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in ServicesFragment>> {
    val presenters = mutableListOf<PresenterField<in ServicesFragment>>()
    presenters.add(PresenterBinder())
    return presenters
  }

  inner class PresenterBinder :
      PresenterField<ServicesFragment>("presenter", null,
      ServicesPresenter::class.java) {
    override fun bind(target: ServicesFragment, presenter: MvpPresenter<*>) {
      // The cast matches the ServicesPresenter class this field is declared with.
      target.presenter = presenter as ServicesPresenter
    }

    override fun providePresenter(target: ServicesFragment): MvpPresenter<*> =
        target.providePresenter()
  }
}
