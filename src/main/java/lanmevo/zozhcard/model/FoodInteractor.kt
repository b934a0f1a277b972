/*
 * Sits between the food screens and FoodRepository: the suspend calls run repository reads and
 * order submission on Dispatchers.IO, while a local basket maps product ids to quantities. The
 * menu can be returned flat or regrouped so that each top-level group lists the products from all
 * its nested subgroups, with ungrouped products in a trailing "Другое" group. An empty history or
 * basket comes back as an ItemNotFoundException failure. addOrder sends the current basket with a
 * session token; resetSelection clears the basket and issues a fresh token, and resetSession only
 * replaces the token.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.extensions.addToList
import lanmevo.zozhcard.extensions.addToSet
import lanmevo.zozhcard.extensions.generateRandomToken
import lanmevo.zozhcard.extensions.single
import lanmevo.zozhcard.network.mappers.FoodGroup
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.network.mappers.FoodMenu
import lanmevo.zozhcard.network.mappers.FoodOrder
import lanmevo.zozhcard.network.mappers.FoodProduct

class FoodInteractor(
    private val foodRepository: FoodRepository) {

    /**
     * Random token passed with every addOrder call; it stays the same until resetSelection or
     * resetSession replaces it.
     */
    private var sessionId = generateRandomToken()

    /**
     * Basket keyed by product id with the chosen quantity; decreaseSelectedProductCount removes an
     * entry instead of storing zero or a negative count.
     */
    private val selectedProducts = mutableMapOf<String, Int>()

    companion object {
        // Builds (top-level group, products) pairs in the order of the groups list; a group whose
        // tree holds no product is left out.
        private fun FoodMenu.grouped(): List<Pair<FoodGroup, List<FoodProduct>>> {
            // Resolves a (sub)group id to the top-level group that contains it
            fun findMainGroup(groups: Map<String, Set<String>>, groupId: String): String =
                when {
                    groups.containsKey(groupId) -> groupId
                    else -> groups.filterValues { it.contains(groupId) }.single().first
                }

            val subgroups = groups.splitToSubgroups()
            val menuAsMap = mutableMapOf<String, MutableList<FoodProduct>>()
            products.filter { product -> product.parentGroupId != null }.forEach {
                // Files each product under the top-level ancestor of its group, so a product in C,
                // where C sits in B and B in A, lands under A.
                val mainGroup = findMainGroup(subgroups, it.parentGroupId!!)
                menuAsMap.addToList(mainGroup, it)
            }
            val finalResult = mutableListOf<Pair<FoodGroup, List<FoodProduct>>>()
            groups.forEach {
                if (menuAsMap.containsKey(it.id))
                    finalResult += it to menuAsMap[it.id]!!
            }
            // Products with no parent group go into a synthetic group appended last, so none is
            // dropped from the result.
            val stubProducts = products.filter { it.parentGroupId == null }
            if (stubProducts.isNotEmpty()) {
                val stubGroup = FoodGroup("other", "Другое", null, null)
                finalResult += stubGroup to stubProducts
            }
            return finalResult
        }

        // Maps every top-level group id to the ids of all groups nested under it
        private fun List<FoodGroup>.splitToSubgroups(): Map<String, Set<String>> {
            val groups = this
            val result = mutableMapOf<String, MutableSet<String>>()
            groups.forEach { group ->
                if (group.parentGroupId == null) result.addToSet(group.id)
                else result.addToSet(group.parentGroupId, group.id)
            }
            // Keeps lifting any key that still has a parent into that parent's set, together with
            // its own collected ids, until only top-level keys remain. With A at the top, B under
            // A and C under B, the first pass gives B -> {C}, and the loop turns that into A ->
            // {B, C}.
            do {
                var replaced = false
                // Iterates a snapshot so that adding and removing keys inside the loop does not
                // disturb the iteration.
                result.toMap().forEach { (key, value) ->
                    val newParentGroupId = groups.first { it.id == key }.parentGroupId
                    if (newParentGroupId != null) {
                        result.addToSet(newParentGroupId, value + key)
                        result.remove(key)
                        replaced = true
                    }
                }
            } while (replaced)
            return result
        }
    }

    suspend fun getMenu(needFresh: Boolean): Result<FoodMenu, Exception> = withContext(
        Dispatchers.IO) {
        foodRepository.getMenu(needFresh)
    }

    suspend fun getOrdersHistory(needFresh: Boolean): Result<List<FoodHistoryOrder>, Exception> =
        withContext(Dispatchers.IO) {
          val result = foodRepository.getOrdersHistory(needFresh)
            when {
                // An empty history is reported as ItemNotFoundException rather than as an empty
                // success.
                result is Result.Success && result.value.isEmpty() -> Result.Failure(ItemNotFoundException())
                    else -> result
            }
        }

    suspend fun getNewOrdersHistory(needFresh: Boolean): Result<List<FoodHistoryOrder>, Exception> =
      withContext(Dispatchers.IO) {
          val result = foodRepository.getNewOrdersHistory(needFresh)
                  when {
                      // Applies the same empty-to-not-found rule to the newer history list.
                      result is Result.Success && result.value.isEmpty() -> Result.Failure(ItemNotFoundException())
                          else -> result
                  }
      }


    suspend fun addOrder(orderSum: Int, buyMethod: BuyMethod):
            Result<FoodOrder, Exception> = withContext(Dispatchers.IO) {
        // Sends the live basket map and the current token; the basket is left as it is here.
        foodRepository.addOrder(orderSum, selectedProducts, sessionId, buyMethod)
    }

    suspend fun getMenuByGroups(needFresh: Boolean):
            Result<List<Pair<FoodGroup, List<FoodProduct>>>, Exception> =
        withContext(Dispatchers.IO) {
            when (val menuResult = foodRepository.getMenu(needFresh)) {
                is Result.Failure -> Result.Failure(menuResult.error)
                is Result.Success -> Result.of { menuResult.value.grouped() }
            }
        }

    fun getSelectedCount(): Int = selectedProducts.values.sum()

    fun getSelectedCount(productId: String): Int = selectedProducts[productId] ?: 0

    fun increaseSelectedProductCount(productId: String, count: Int) {
        val added = selectedProducts[productId]
        // Adds to the quantity already held, so 2 held plus 3 gives 5.
        selectedProducts[productId] = if (added == null) count
        else count + added
    }

    fun decreaseSelectedProductCount(productId: String, count: Int) {
        val subtracted = selectedProducts[productId] ?: 0
        val newValue = subtracted - count
        // With 3 held, subtracting 5 gives -2, so the entry is removed rather than stored.
        if (newValue <= 0) selectedProducts.remove(productId)
        else selectedProducts[productId] = newValue
    }

    fun resetSelection() {
        selectedProducts.clear()
        sessionId = generateRandomToken()
    }

    suspend fun getBasketItems(): Result<List<Pair<FoodProduct, Int>>, Exception> = withContext(Dispatchers.IO) {
        // Reads the menu without forcing a refresh.
        when (val menuResult = foodRepository.getMenu(false)) {
            is Result.Success -> {
                // Only selected ids that appear in the menu reach the basket, and getValue cannot
                // miss because of the filter before it.
                val basketProducts = menuResult.value.products
                        .filter { selectedProducts.keys.contains(it.id) }
                        .map { it to selectedProducts.getValue(it.id) }
                // A basket with no matching products is reported as ItemNotFoundException.
                if (basketProducts.isEmpty())
                    Result.Failure(ItemNotFoundException())
                else
                    Result.of { basketProducts }
            }
            is Result.Failure -> Result.Failure(menuResult.error)
        }
    }

    fun resetSession() {
        sessionId = generateRandomToken()
    }
}
