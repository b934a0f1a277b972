/*
 * Supplies Moxy with the single presenter field of ProductsFragment, tagged "presenter" with no
 * presenter id. Moxy gets the instance from the fragment's providePresenter and then writes it
 * into the fragment's presenter property through bind.
 */
package lanmevo.zozhcard.ui.food.products

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductsFragment$$PresentersBinder` : moxy.PresenterBinder<ProductsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProductsFragment>> {
        val fields = ArrayList< PresenterField <in ProductsFragment>>( 1 )
        fields.add( PresenterBinder() )
        return fields
    }

    inner class PresenterBinder : PresenterField<ProductsFragment>(
        "presenter",
        null,
        ProductsPresenter::class.java
    ) {
        override fun bind(target: ProductsFragment, presenter: MvpPresenter<*>) {
            // The field is declared for ProductsPresenter, so any other presenter type arriving
            // here would fail this cast with ClassCastException.
            target.presenter = presenter as ProductsPresenter
        }

        override fun providePresenter(delegateTarget: ProductsFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
