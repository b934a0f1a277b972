/*
 * Tells Moxy that OrderDetailFragment has one presenter field. It creates that presenter through
 * the fragment's providePresenter and assigns the result back to the fragment's presenter
 * property.
 */
package lanmevo.zozhcard.ui.food.orderdetail

@kotlin.Suppress("RedundantVisibilityModifier", "USELESS_CAST", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `OrderDetailFragment$$PresentersBinder` : moxy.PresenterBinder<OrderDetailFragment>() {
    override fun getPresenterFields(): kotlin.collections.List<moxy.presenter.PresenterField<in OrderDetailFragment>> {
        // Capacity 1 matches the single presenter field declared on the fragment.
        val presenters = kotlin.collections.ArrayList<moxy.presenter.PresenterField<in OrderDetailFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<OrderDetailFragment>(
            "presenter",
            null,
            OrderDetailPresenter::class.java
        ) {
        override fun bind(target: OrderDetailFragment, presenter: moxy.MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns an OrderDetailPresenter.
            target.presenter = presenter  as OrderDetailPresenter
        }

        override fun providePresenter(delegateTarget: OrderDetailFragment): moxy.MvpPresenter<*> {
            // Delegating here makes the fragment's Koin lookup the sole way this presenter is
            // built.
            return delegateTarget.providePresenter()
        }
    }
}
