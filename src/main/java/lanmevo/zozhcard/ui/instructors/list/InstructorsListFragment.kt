/*
 * Shows a list of instructors and forwards user actions to InstructorsListPresenter, which drives
 * the screen through the InstructorsListView callbacks implemented here. initViews wires the
 * toolbar, the RecyclerView and the error retry button once the view exists. The progress, error
 * and content areas are shown and hidden independently, so the presenter decides which of them are
 * visible together. Tapping a row goes to the presenter, which can answer by asking for the detail
 * dialog.
 */
package lanmevo.zozhcard.ui.instructors.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentInstructorsListBinding
import lanmevo.zozhcard.databinding.ItemInstructorsListInstructorBinding
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.instructors.search.InstructorDetailDialogFragment

class InstructorsListFragment : BaseFragment(R.layout.fragment_instructors_list), InstructorsListView {

    private val viewBinding by viewBinding(FragmentInstructorsListBinding::bind)

    @InjectPresenter
    lateinit var presenter: InstructorsListPresenter

    /**
     * Held by the fragment rather than by the view, so the same adapter is reused when the view is
     * recreated; its single delegate renders every Instructor row.
     */
    private val instructorsAdapter = ListDelegationAdapter(
        instructorAdapterDelegate()
    )

    @ProvidePresenter
    fun providePresenter(): InstructorsListPresenter = getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view is destroyed; otherwise
        // the destroyed RecyclerView would stay reachable through it.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, RecyclerView.VERTICAL)
        )
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.adapter = instructorsAdapter

        viewBinding.errorButton.setOnClickListener {
            // Retry after a failed load is left entirely to the presenter.
            presenter.onRefreshClick()
        }
    }

    override fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.errorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.errorLayout.visibility = View.GONE
    }

    override fun showContent(instructors: List<Instructor>) {
        viewBinding.recyclerView.visibility = View.VISIBLE
        // The whole list is replaced and redrawn at once, with no per-item change detection.
        instructorsAdapter.items = instructors
        instructorsAdapter.notifyDataSetChanged()
    }

    override fun hideContent() {
        viewBinding.recyclerView.visibility = View.GONE
    }

    /**
     * The dialog is added to the child fragment manager under a fixed tag.
     */
    override fun showInstructorDetailDialog(instructor: Instructor) {
        InstructorDetailDialogFragment
            .newInstance(instructor)
            .show(childFragmentManager, "instructor_detail_dialog_fragment")
    }

    private fun instructorAdapterDelegate(): AdapterDelegate<List<Instructor>> = adapterDelegateViewBinding<Instructor, Instructor, ItemInstructorsListInstructorBinding>(
        { layoutInflater, root ->
            ItemInstructorsListInstructorBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // The listener is set once per inflated row, but item is read at click time, so it reports
        // the instructor currently bound to that row.
        binding.rootLayout.setOnClickListener {
            presenter.onInstructorClick(item)
        }

        bind {
            with(binding) {
                nameText.text = item.name

                descriptionText.text = item.qualification

                // With ski and snowboard both true this gives "Категория: Лыжи / Сноуборд", and
                // with only snowboard it gives "Категория: Сноуборд". With neither, only the
                // prefix remains, but the next line then hides the view.
                equipmentText.text = buildString {
                    append("Категория: ")

                    if (item.ski) {
                        append("Лыжи")
                    }

                    if (item.ski && item.snowboard) {
                        append(" / ")
                    }

                    if (item.snowboard) {
                        append("Сноуборд")
                    }
                }
                equipmentText.visibility = if (item.ski || item.snowboard) View.VISIBLE else View.GONE

                // A null, empty or whitespace-only qualification hides the description line.
                descriptionText.visibility = if (!item.qualification.isNullOrBlank()) View.VISIBLE else View.GONE

                categoryText.visibility = if (item.child) View.VISIBLE else View.GONE

                // Loads the photo center-cropped into the row and shows the placeholder drawable
                // while it loads.
                Glide.with(context)
                    .load(item.photo)
                    .placeholder(R.drawable.ic_instructor_placeholder)
                    .centerCrop()
                    .into(photoImage)
            }
        }
    }

    companion object {

        fun newInstance(): InstructorsListFragment = InstructorsListFragment()
    }
}
