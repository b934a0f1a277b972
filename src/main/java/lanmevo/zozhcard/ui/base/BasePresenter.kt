/*
 * Shared Moxy presenter base; each screen's presenter fixes V, which types its viewState.
 */
package lanmevo.zozhcard.ui.base

import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>()
