/*
 * Connects Moxy to the fragment's presenter field. getPresenterFields returns one PresenterField
 * named "presenter", whose providePresenter asks the fragment for an instance and whose bind casts
 * that instance and stores it in the fragment.
 */
package lanmevo.zozhcard.ui.global.route

import moxy.MvpPresenter

public class `RouteFragment$$PresentersBinder` :
  moxy.PresenterBinder<RouteFragment>() {
  override fun getPresenterFields():
      List<moxy.presenter.PresenterField<in RouteFragment>> {
    val presenters = ArrayList<moxy.presenter.PresenterField<in RouteFragment>>(1)

    presenters.add(PresenterBinder())

    return presenters
  }

  public inner class PresenterBinder :
      moxy.presenter.PresenterField<lanmevo.zozhcard.ui.global.route.RouteFragment>("presenter",
      null, lanmevo.zozhcard.ui.global.route.RoutePresenter::class.java) {
    override fun bind(target: RouteFragment, presenter: MvpPresenter<*>) {
      // The cast assumes the presenter Moxy passes in is the one created by providePresenter
      // below.
      target.presenter = presenter as lanmevo.zozhcard.ui.global.route.RoutePresenter
    }

    override fun providePresenter(delegateTarget: RouteFragment): MvpPresenter<*> =
        delegateTarget.providePresenter()
  }
}
