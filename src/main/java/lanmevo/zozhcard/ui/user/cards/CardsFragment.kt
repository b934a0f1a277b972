/*
 * Shows the user's cards as a list of strings and lets them edit their profile or hide their
 * account, with every decision left to CardsPresenter. Button clicks go to the presenter, which
 * drives the screen back through the CardsView methods: updateCards, the content, progress and
 * error methods, and showHideAccountConfirmDialog. The dialog's positive button closes that loop
 * by calling onHideAccountConfirmed. The presenter comes from the Koin scope through
 * providePresenter and is assigned to the presenter field by the Moxy binder.
 */
package lanmevo.zozhcard.ui.user.cards

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentCardsBinding
import lanmevo.zozhcard.databinding.ItemCardsCardBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class CardsFragment : BaseFragment(R.layout.fragment_cards), CardsView {

    private val viewBinding by viewBinding(FragmentCardsBinding::bind)

    /**
     * Created once per fragment instance, so it lives longer than any single view hierarchy;
     * onDestroyView detaches it for that reason.
     */
    private val cardsAdapter = ListDelegationAdapter(cardAdapterDelegate())

    @InjectPresenter
    lateinit var presenter: CardsPresenter

    @ProvidePresenter
    fun providePresenter(): CardsPresenter = getKoinScope().get()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // Clearing the adapter before the view goes stops the long-lived cardsAdapter from keeping
        // a reference to the destroyed RecyclerView.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        viewBinding.editProfileButton.setOnClickListener {
            presenter.onEditProfileClick()
        }
        viewBinding.hideAccountButton.setOnClickListener {
            presenter.onHideAccountClick()
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that content changes do not alter its own size, so it can skip
            // re-measuring on updates.
            setHasFixedSize(true)
            // The list takes no part in nested scrolling with its parent views.
            isNestedScrollingEnabled = false
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = cardsAdapter
        }
    }

    override fun updateCards(cards: List<String>) {
        // The whole list is replaced and fully redrawn with no diffing, so every update rebinds
        // every row.
        cardsAdapter.items = cards
        cardsAdapter.notifyDataSetChanged()

        // Uses the plural label only for more than one card: 2 cards give "Скрыть карты", while 0
        // or 1 give "Скрыть карту".
        viewBinding.hideAccountButton.text = if (cards.size > 1) {
            "Скрыть карты"
        } else {
            "Скрыть карту"
        }
    }

    override fun showContent() {
        viewBinding.contentLayout.visibility = View.VISIBLE
    }

    override fun hideContent() {
        viewBinding.contentLayout.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.cardsProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.cardsProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        // The action has an empty handler, so tapping "ОК" only closes the snackbar.
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG)
            .setAction("ОК") {

            }.show()
    }

    override fun showHideAccountConfirmDialog(isPlural: Boolean) {
        // Not cancelable, so the user has to tap one of the buttons to close it; only "Скрыть"
        // reaches the presenter.
        AlertDialog.Builder(requireContext()).apply {
            setMessage(
                if (isPlural) {
                    R.string.hide_account_info_plural
                } else {
                    R.string.hide_account_info
                }
            ).setCancelable(false)
                .setNegativeButton("Отмена") { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton("Скрыть") { _, _ ->
                    presenter.onHideAccountConfirmed()
                }.show()
        }
    }

    /**
     * Renders each String item into an ItemCardsCardBinding row, with the string shown as the
     * title text.
     */
    private fun cardAdapterDelegate() = adapterDelegateViewBinding<String, String, ItemCardsCardBinding>(
        { layoutInflater, parent -> ItemCardsCardBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ ->
            item is String
        }
    ) {
        bind {
            binding.titleText.setText(item)
        }
    }

    companion object {
        fun newInstance() = CardsFragment()
    }
}
