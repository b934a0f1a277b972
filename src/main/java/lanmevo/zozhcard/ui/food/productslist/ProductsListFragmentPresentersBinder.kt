/*
 * Links the fragment's presenter field to Moxy through one PresenterField named "presenter".
 * providePresenter builds the presenter through the fragment's own Koin-backed method, and bind
 * casts the result and assigns it to the field.
 */
package lanmevo.zozhcard.ui.food.productslist

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductsListFragment$$PresentersBinder` : moxy.PresenterBinder<ProductsListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProductsListFragment>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<ProductsListFragment>("presenter", null, ProductsListPresenter::class.java) {
        override fun bind(target: ProductsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProductsListPresenter
        }

        override fun providePresenter(delegateTarget: ProductsListFragment): MvpPresenter<*> = delegateTarget.providePresenter()
    }
}
