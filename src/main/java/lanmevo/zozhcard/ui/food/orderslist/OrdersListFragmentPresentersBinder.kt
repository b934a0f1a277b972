/*
 * Links `OrdersListFragment.presenter` to Moxy through a single untagged `PresenterField` for
 * `OrdersListPresenter`. Moxy calls `providePresenter`, which creates the instance through the
 * fragment's `@ProvidePresenter` method. It then calls `bind` to assign that instance to the
 * fragment's lateinit field. `getPresenterFields` returns a one-element list holding that field.
 */
package lanmevo.zozhcard.ui.food.orderslist

import moxy.MvpPresenter
import moxy.presenter.PresenterField

public class `OrdersListFragment$$PresentersBinder` : moxy.PresenterBinder<lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment>() {
    inner class PresenterBinder : PresenterField<lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment>(
        "presenter", null, lanmevo.zozhcard.ui.food.orderslist.OrdersListPresenter::class.java
    ) {
        override fun bind(target: lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment,
                presenter: MvpPresenter<*>) {
            // The cast fails if the provided presenter is not an `OrdersListPresenter`.
            target.presenter = presenter as lanmevo.zozhcard.ui.food.orderslist.OrdersListPresenter
        }

        override fun providePresenter(delegateProvider: lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment): MvpPresenter<*>
                = delegateProvider.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment>> {
        val presenterBinders = ArrayList<PresenterField<in lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment>>(1)
        presenterBinders += PresenterBinder()

        return presenterBinders
    }
}
