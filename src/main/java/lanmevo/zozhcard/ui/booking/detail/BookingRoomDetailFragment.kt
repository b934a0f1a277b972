/*
 * Shows the details of one room reservation and passes user taps to BookingRoomDetailPresenter.
 * That presenter comes from the Koin scope and is built with the Reservation taken from the
 * fragment arguments. It answers through showContent, which fills the texts, lays photo URLs out
 * in a wrapping flexbox grid and adds one checkable chip per price. It also answers through
 * updateAdultsCount, which checks the chip whose adults count matches. Chips are looked up in the
 * chips map, so showContent must run first for the current view.
 */
package lanmevo.zozhcard.ui.booking.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentBookingDetailRoomBinding
import lanmevo.zozhcard.databinding.ItemBookingRoomPhotoBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.extensions.getColorPrimary
import lanmevo.zozhcard.extensions.tintedVector
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.base.BaseFragment

class BookingRoomDetailFragment : BaseFragment(R.layout.fragment_booking_detail_room), BookingRoomDetailView {

    @InjectPresenter
    lateinit var presenter: BookingRoomDetailPresenter

    /**
     * Reading selectedReservation here runs the bundle delegate, so the arguments set by
     * newInstance must already exist when Moxy asks for the presenter.
     */
    @ProvidePresenter
    fun providePresenter(): BookingRoomDetailPresenter = getKoinScope()
        .get(BookingRoomDetailPresenter::class, null) { parametersOf(selectedReservation) }

    // Reads the reservation from the fragment arguments; it must be present and of type Reservation
    private val selectedReservation: Reservation by BundleExtractorDelegate { thisRef: Fragment ->
        val key = Parameters.SELECTED_RESERVATION
        val value = thisRef.arguments?.get(key)
        // A missing argument gets past this check, but the non-null cast below then fails.
        if (value != null && value !is Reservation) {
            throw ClassCastException("Property $key has different class type")
        }
        value as Reservation
    }

    private val viewBinding by viewBinding(FragmentBookingDetailRoomBinding::bind)

    private val photosAdapter = ListDelegationAdapter(photoAdapterDelegate())

    /**
     * Maps an adults count to its chip in chipGroup. It belongs to the current view only, which is
     * why onDestroyView clears it.
     */
    private val chips = mutableMapOf<Int, Chip>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() = viewBinding.run {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        photosRecyclerView.isNestedScrollingEnabled = false
        photosRecyclerView.layoutManager = StretchFlexboxLayoutManager(requireContext())
        photosRecyclerView.adapter = photosAdapter
        bookButton.setOnClickListener { presenter.onBookClick() }
    }

    override fun showContent(details: ReservationDetailsModel) = viewBinding.run {
        nameText.text = details.name
        descriptionText.text = details.description
        featuresText.text = details.features
        freeRoomsText.text = details.freeRooms
        adultsCountLayout.isVisible = details.showAdultsCountChooser
        bookButton.isEnabled = details.enableBookingButton

        photosAdapter.setItems(details.photos)
        photosAdapter.notifyDataSetChanged()

        // Two prices with the same adultsCount both add a chip, but the map keeps only the later
        // one, and updateAdultsCount checks that one.
        details.prices.forEach { price ->
            chips[price.adultsCount] = buildAdultsCountChip(price).also { chipGroup.addView(it) }
        }
    }

    override fun updateAdultsCount(count: Int) = viewBinding.run {
        // getValue throws if no chip has this count. For example, a count of 3 with prices only
        // for 1 and 2 adults fails.
        chipGroup.check(chips.getValue(count).id)
    }

    /**
     * ChipGroup gives an id to any child added without one, so the id read in updateAdultsCount is
     * only usable after the chip is added to chipGroup.
     */
    private fun buildAdultsCountChip(price: Reservation.Price) = Chip(context).apply {
        isCheckable = true
        text = "${price.adultsCount}"
        checkedIcon = context.tintedVector(R.drawable.ic_check, context.getColorPrimary())
        setOnClickListener { presenter.onAdultsCountClick(price) }
    }

    private fun photoAdapterDelegate() = adapterDelegateViewBinding<String, String, ItemBookingRoomPhotoBinding>(
        { inflater, root -> ItemBookingRoomPhotoBinding.inflate(inflater, root, false) }
    ) {
        // The listener is set once per view holder, not on each bind, so every photo calls the
        // same onPhotosClick with no index.
        binding.photoImage.setOnClickListener { presenter.onPhotosClick() }
        bind {
            Glide.with(context)
                .load(item)
                .override(dp(100))
                .into(binding.photoImage)
            // With flexGrow 1, photos share a row's leftover width. For example, if three 100dp
            // photos fill a 360dp row, each grows by 20dp.
            binding.photoImage.updateLayoutParams<FlexboxLayoutManager.LayoutParams> { flexGrow = 1f }
        }
    }

    override fun onDestroyView() {
        // photosAdapter outlives the view, so it is detached before the view goes away to keep it
        // from holding on to the old RecyclerView.
        viewBinding.photosRecyclerView.adapter = null
        super.onDestroyView()
        // These chips belong to the destroyed view. A recreated view has them added again by the
        // next showContent.
        chips.clear()
    }

    companion object {

        fun newInstance(selectedReservation: Reservation) = BookingRoomDetailFragment().apply {
            arguments = bundleOf(Parameters.SELECTED_RESERVATION to selectedReservation)
        }

        /**
         * Photos flow left to right and wrap into new lines, and the items on one line stretch to
         * the same height.
         */
        private fun StretchFlexboxLayoutManager(context: Context) = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.STRETCH
        }
    }

    object Parameters {
        const val SELECTED_RESERVATION = "selected_reservation"
    }
}
