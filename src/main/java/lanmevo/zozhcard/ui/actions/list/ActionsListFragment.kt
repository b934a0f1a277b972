/*
 * Shows a scrollable list of titles, gifts, actions, dividers and a "more" button, and leaves all
 * decisions to a Moxy presenter that calls back through the ActionsListView methods to switch
 * progress, error, content and swipe-refresh states. User input goes only to the presenter: the
 * toolbar back arrow is the exception and goes straight to the activity, while swipe, the retry
 * button, item clicks and each resume are forwarded. Item lists arrive through showContent and are
 * diffed off the main thread into one delegation adapter that picks a layout by ActionItemModel
 * subtype. Tapping a gift opens a GiftFragment dialog targeted back at this fragment with
 * DIALOG_RESULT, and an OK result from it tells the presenter a gift was activated.
 */
package lanmevo.zozhcard.ui.actions.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentActionsListBinding
import lanmevo.zozhcard.databinding.ItemActionBinding
import lanmevo.zozhcard.databinding.ItemGiftBinding
import lanmevo.zozhcard.databinding.ItemListDividerBinding
import lanmevo.zozhcard.databinding.ItemMoreButtonBinding
import lanmevo.zozhcard.databinding.ItemTitleBinding
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.ActionItemModel
import lanmevo.zozhcard.ui.actions.gift.GiftFragment
import lanmevo.zozhcard.ui.base.BaseFragment

class ActionsListFragment : BaseFragment(R.layout.fragment_actions_list), ActionsListView {

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change is treated as a removed
         * row plus an inserted row rather than as the same row with new contents.
         */
        private val actionItemDiffUtil = object : DiffUtil.ItemCallback<ActionItemModel>() {

            override fun areItemsTheSame(oldItem: ActionItemModel, newItem: ActionItemModel) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ActionItemModel, newItem: ActionItemModel) = oldItem == newItem
        }

        fun newInstance(): ActionsListFragment {
            return ActionsListFragment()
        }
    }

    object Parameters {
        /**
         * Request code handed to the gift dialog in showGiftDialog and matched again in
         * onActivityResult.
         */
        const val DIALOG_RESULT = 102
    }

    private val viewBinding: FragmentActionsListBinding by viewBinding(FragmentActionsListBinding::bind)

    @InjectPresenter
    lateinit var presenter: ActionsListPresenter

    /**
     * Built when the fragment is constructed, before any view exists; the click lambdas reach the
     * lateinit presenter only when a click happens, by which point Moxy has injected it.
     */
    private val actionsAdapter = AsyncListDifferDelegationAdapter(
            actionItemDiffUtil,
            adapterDelegateViewBinding<ActionItemModel.Title, ActionItemModel, ItemTitleBinding>({ layoutInflater, root -> ItemTitleBinding.inflate(layoutInflater, root, false) }) {
                bind {
                    binding.titleText.text = item.text
                }
            },
            adapterDelegateViewBinding<ActionItemModel.Gift, ActionItemModel, ItemGiftBinding>({ layoutInflater, root -> ItemGiftBinding.inflate(layoutInflater, root, false) }) {
                // Set once per view holder rather than on every bind; item is read at click time,
                // so the click always uses the gift list currently bound to this row.
                binding.rootLayout.setOnClickListener {
                    presenter.onGiftClick(item.model.gifts)
                }
                bind {
                    val model = item.model
                    binding.nameText.text = model.name
                    binding.descriptionText.text = model.description
                    binding.statusText.text = model.status
                    // A null count hides the view, so no empty text gap is left in the row.
                    binding.countText.visibility = if (model.count != null) View.VISIBLE else View.GONE
                    binding.countText.text = model.count
                    binding.activateGroup.visibility = if (model.canActivate) View.VISIBLE else View.GONE
                    binding.activateText.text = model.activateText
                }
            },
            actionAdapterDelegate(),
            adapterDelegateViewBinding<ActionItemModel.Divider, ActionItemModel, ItemListDividerBinding>({ layoutInflater, root -> ItemListDividerBinding.inflate(layoutInflater, root, false) }) {
            },
            adapterDelegateViewBinding<ActionItemModel.MoreButton, ActionItemModel, ItemMoreButtonBinding>({ layoutInflater, root -> ItemMoreButtonBinding.inflate(layoutInflater, root, false) }) {
                // The button's label comes from the item, but every such button leads to the same
                // presenter call.
                binding.button.setOnClickListener {
                    presenter.onGiftsHistoryClick()
                }
                bind {
                    binding.button.text = item.text
                }
            }
    )

    @ProvidePresenter
    fun providePresenter(): ActionsListPresenter {
        // Resolved from the Koin container; Moxy reaches this through the binder only when it
        // needs a new presenter instance.
        return get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so it is detached here to drop
        // its link to the RecyclerView being destroyed.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Parameters.DIALOG_RESULT ->
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onGiftActivated()
                }
        }
    }

    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Declares that the RecyclerView's own size does not change with the adapter's contents,
        // letting item changes skip a full relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = actionsAdapter
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefreshSwipe()
        }
        errorButton.setOnClickListener {
            presenter.onRefreshClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, including when coming back from other screens, not only on first
        // display.
        presenter.onResumeFragment()
    }

    override fun showProgress() {
        viewBinding.actionsListProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.actionsListProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.actionsListErrorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.actionsListErrorLayout.visibility = View.GONE
    }

    override fun showContent(items: List<ActionItemModel>) {
        // setItems diffs on a background thread, so rows may change shortly after this returns
        // rather than immediately.
        viewBinding.swipeRefreshLayout.visibility = View.VISIBLE

        actionsAdapter.setItems(items)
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

    override fun showGiftDialog(gifts: List<Gift>) {
        GiftFragment.newInstance(gifts).apply {
            // The target fragment and request code are what route the dialog's result back into
            // onActivityResult.
            setTargetFragment(this@ActionsListFragment, Parameters.DIALOG_RESULT)
        }.show(parentFragmentManager, "gift_dialog_fragment")
    }

    private fun actionAdapterDelegate(): AdapterDelegate<List<ActionItemModel>> =
            adapterDelegateViewBinding<ActionItemModel.Action, ActionItemModel, ItemActionBinding>({ layoutInflater, root -> ItemActionBinding.inflate(layoutInflater, root, false) }) {
                binding.detailsButton.setOnClickListener {
                    presenter.onActionDetailsClick(item.article)
                }
                bind {
                    binding.actionImage.visibility = if (item.article.image != null) View.VISIBLE else View.GONE

                    // Glide is called even when the image is null, so a recycled row's earlier
                    // request on this view is replaced instead of showing a stale picture.
                    Glide.with(context)
                            .load(item.article.image?.url)
                            .into(binding.actionImage)

                    // Texts take the whole row when there is no image
                    binding.textsLayout.updateLayoutParams<LinearLayout.LayoutParams> {
                        // With an image the texts get weight 0.67f and share the row; without one
                        // they get 1f.
                        weight = if (item.article.image != null) 0.67f else 1f
                    }

                    binding.nameText.text = item.article.title
                    binding.descriptionText.text = item.article.description
                }
            }
}
