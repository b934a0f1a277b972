/*
 * Shows a refreshable list of gift history entries and applies a presenter's commands to the
 * screen. The presenter is attached through Moxy and built from the Koin scope. The fragment
 * passes clicks, swipe refreshes and retry taps to it, and receives show and hide calls for
 * progress, error, content, snackbar and dialog states. Tapping a row sends that row's first gift
 * to the presenter. This fragment is the target of the gift dialog, and an OK result from that
 * dialog goes back to the presenter as onGiftActivated.
 */
package lanmevo.zozhcard.ui.actions.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentGiftsHistoryBinding
import lanmevo.zozhcard.databinding.ItemGiftBinding
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.GiftItemModel
import lanmevo.zozhcard.ui.actions.giftItemAdapterDelegate
import lanmevo.zozhcard.ui.actions.gift.GiftFragment
import lanmevo.zozhcard.ui.base.BaseFragment

class GiftsHistoryFragment :
    BaseFragment(R.layout.fragment_gifts_history),
    GiftsHistoryView {

    companion object {
        fun newInstance() = GiftsHistoryFragment()
        /**
         * Both checks compare whole models, so a model whose fields change counts as a different
         * item and is replaced rather than updated in place.
         */
        private val giftItemDiffUtil = object : DiffUtil.ItemCallback<GiftItemModel>() {
            override fun areItemsTheSame(oldItem: GiftItemModel, newItem: GiftItemModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: GiftItemModel,
                newItem: GiftItemModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: GiftsHistoryPresenter

    private val viewBinding: FragmentGiftsHistoryBinding by viewBinding(FragmentGiftsHistoryBinding::bind)

    /**
     * The adapter is created once per fragment instance, so it outlives each view and is attached
     * again in initViews after the view is recreated.
     */
    private val giftsAdapter = AsyncListDifferDelegationAdapter(
        giftItemDiffUtil,
        adapterDelegateViewBinding<GiftItemModel, GiftItemModel, ItemGiftBinding>(
            { layoutInflater, root -> ItemGiftBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.rootLayout.setOnClickListener {
                // first() throws on an empty list, so any row that can be tapped needs at least
                // one gift in its model.
                presenter.onGiftClick(item!!.gifts.first())
            }
            bind {
                val model = item!!
                with(binding) {
                    nameText.text = model.name
                    descriptionText.text = model.description
                    statusText.text = model.status
                    // A null count hides the count text instead of showing an empty field.
                    countText.visibility = if (model.count != null) View.VISIBLE else View.GONE
                    countText.text = model.count
                    activateGroup.visibility =
                        if (model.canActivate) View.VISIBLE else View.GONE
                    activateText.text = model.activateText
                }
            }
        }
    )

    @ProvidePresenter
    fun providePresenter(): GiftsHistoryPresenter = getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // The long-lived adapter is detached before the view is torn down, so the old RecyclerView
        // no longer refers to it.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: the request code ties the result to the dialog opened in
        // showGiftDialog, and only an OK result is passed on to the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == Parameters.DIALOG_RESULT) {
            presenter.onGiftActivated()
        }
    }

    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Fixed size tells the RecyclerView that item changes never alter its own size, so it
        // skips re-measuring itself on updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = giftsAdapter
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefreshSwipe()
        }
        errorButton.setOnClickListener {
            presenter.onRefreshClick()
        }
    }

    override fun showProgress() {
        viewBinding.giftsHistoryProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.giftsHistoryProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) = with(viewBinding) {
        giftsHistoryErrorLayout.visibility = View.VISIBLE
        errorText.text = text
    }

    override fun hideError() {
        viewBinding.giftsHistoryErrorLayout.visibility = View.GONE
    }

    override fun showContent(items: List<GiftItemModel>) = with(viewBinding) {
        swipeRefreshLayout.visibility = View.VISIBLE
        // Setting items starts an asynchronous diff against the previous list, and the rows change
        // once that diff finishes.
        giftsAdapter.items = items
    }

    override fun hideContent() {
        viewBinding.swipeRefreshLayout.visibility = View.GONE
    }

    override fun showSwipeRefreshProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideSwipeRefreshProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    override fun showGiftDialog(gift: Gift) {
        val dialog = GiftFragment.newInstance(listOf(gift))
        // Registering this fragment as the target with DIALOG_RESULT routes the dialog's result
        // back to onActivityResult.
        dialog.setTargetFragment(this, Parameters.DIALOG_RESULT)
        dialog.show(parentFragmentManager, "gift_dialog_fragment")
    }

    object Parameters {
        const val DIALOG_RESULT = 104
    }

}
