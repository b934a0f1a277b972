/*
 * Tells Moxy how to fill PushesHistoryFragment's single presenter field. The presenter is created
 * through the fragment's providePresenter method, and bind then assigns it back to that field.
 */
package lanmevo.zozhcard.ui.user.pushes

import moxy.MvpPresenter
import moxy.presenter.PresenterField

public class `PushesHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<PushesHistoryFragment>() {
  public override fun getPresenterFields(): MutableList<PresenterField<in PushesHistoryFragment>> =
      ArrayList<PresenterField<in PushesHistoryFragment>>(1).also {
    it.add(PresenterBinder())
  }

  public inner class PresenterBinder :
      PresenterField<PushesHistoryFragment>("presenter", null, PushesHistoryPresenter::class.java) {
    public override fun bind(target: PushesHistoryFragment, presenter: MvpPresenter<*>) {
      // The cast holds because this field is declared with PushesHistoryPresenter as its presenter
      // class.
      target.presenter = presenter as PushesHistoryPresenter
    }

    public override fun providePresenter(target: PushesHistoryFragment): MvpPresenter<*> =
        target.providePresenter()
  }
}
