/*
 * Presenter for BasketView, built with a FoodInteractor and otherwise using BasePresenter.
 */
package lanmevo.zozhcard.ui.food.basket

import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.ui.base.BasePresenter

class BasketPresenter(
    private val foodInteractor: FoodInteractor
) : BasePresenter<BasketView>()
