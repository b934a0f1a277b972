/*
 * Shows the instructor search screen as a Moxy view: SearchPresenter drives it through the
 * SearchView callbacks, and user actions from the header form, the two error buttons and the
 * result rows are forwarded back to the presenter. showContent has to run before the update
 * methods can refresh lists, because it creates the two spinner adapters and the equipment and
 * category radio buttons that updateInstructor, updateEventType, updateEquipment and
 * updateCategory later refresh or check. Search results go into one delegation adapter that
 * renders InstructorItem.Main and InstructorItem.Period rows. The date and time pickers report
 * back through onDatePicked and onTimePicked with Calendar values whose seconds and milliseconds
 * are zeroed.
 */
package lanmevo.zozhcard.ui.instructors.search

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

import java.util.Calendar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentInstructorsSearchBinding
import lanmevo.zozhcard.databinding.ItemInstructorsInstructorMainBinding
import lanmevo.zozhcard.databinding.ItemInstructorsPeriodBinding
import lanmevo.zozhcard.extensions.dmyTimeFormatter
import lanmevo.zozhcard.extensions.dp
import lanmevo.zozhcard.extensions.getColorPrimary
import lanmevo.zozhcard.extensions.getHour
import lanmevo.zozhcard.extensions.getOrCreateHolder
import lanmevo.zozhcard.extensions.getPeople
import lanmevo.zozhcard.extensions.hmTimeFormatter
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorsDictionary
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity

class SearchFragment : BaseFragment(R.layout.fragment_instructors_search), SearchView {

	companion object {

		/**
		 * Placeholder with id 0 that is always put at position 0 of the instructors spinner, so
		 * every real instructor sits one position later than in the dictionary list;
		 * InstructorsViewHolder recognises it by id 0.
		 */
		private val unselectedInstructorItem = InstructorsDictionary.Instructor(
			0,
			"Любой инструктор",
			false,
			false,
			false
		)

		fun newInstance() = SearchFragment()

		/**
		 * Adds one radio button per item to the group; an empty collection adds none. Width 0 with
		 * weight 1 splits the row equally between the buttons, and margins and padding are
		 * converted from dp for the given context.
		 */
		private fun <T> addButtons(radioGroup: RadioGroup, context: Context, items: Collection<T>, idSelector: (T) -> Int, titleSelector: (T) -> String) {
			items.forEach { item ->
				val button = AppCompatRadioButton(context)
				// The view id is the item's value, so RadioGroup's checked id, which the listeners
				// in initViews pass to the presenter despite naming it position, is this value,
				// and updateEquipment and updateCategory must pass the same value.
				button.id = idSelector(item)
				button.text = titleSelector(item)
				button.textSize = 16f
				button.setPadding(12.dp(context), 0, 0, 0)
				button.background = null
				val layoutParams = RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
				layoutParams.weight = 1f
				layoutParams.setMargins(
					12.dp(context),
					8.dp(context),
					12.dp(context),
					8.dp(context)
				)
				radioGroup.addView(button, layoutParams)
			}
		}
	}

	/**
	 * Rows for the event types spinner; Empty is the single row used when there are no event
	 * types, so the spinner is never left without items.
	 */
	sealed class EventItem {
		data object Empty : EventItem()
		class Event(val eventType: InstructorsDictionary.EventType) : EventItem()
	}

	@InjectPresenter
	lateinit var presenter: SearchPresenter

	@ProvidePresenter
	fun providePresenter() = getKoinScope().get<SearchPresenter>()

	/**
	 * Bound to the fragment's view, so it is usable only between onViewCreated and onDestroyView.
	 */
	private val viewBinding by viewBinding(FragmentInstructorsSearchBinding::bind)

	/**
	 * Null until showContent creates it; updateInstructor skips the list refresh while it is null.
	 */
	private var instructorsAdapter: InstructorsAdapter? = null

	/**
	 * Null until showContent creates it; updateEventType skips the list refresh while it is null.
	 */
	private var eventTypesAdapter: EventTypesAdapter? = null

	/**
	 * Created once per fragment instance and so outlives each view; onDestroyView detaches it from
	 * the RecyclerView.
	 */
	private val searchAdapter = ListDelegationAdapter(
		instructorMainAdapterDelegate(),
		instructorPeriodAdapterDelegate()
	)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
	}

	override fun onDestroyView() {
		// Clearing the adapter unregisters the RecyclerView's observer, so the long-lived
		// searchAdapter keeps no reference to the destroyed view tree.
		viewBinding.recyclerView.adapter = null
		super.onDestroyView()
	}

	private fun initViews() {
		viewBinding.apply {
			toolbar.setNavigationOnClickListener {
				(activity as? MasterActivity)?.toggleDrawer()
			}
			recyclerView.layoutManager = LinearLayoutManager(context)
			// Lets the RecyclerView skip re-measuring itself when its item set changes.
			recyclerView.setHasFixedSize(true)
			recyclerView.isNestedScrollingEnabled = false
			recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
			instructorsListItem.setOnClickListener { presenter.onInstructorsListClick() }
			// Needed for links inside the CharSequence passed to showSearchEmpty to react to taps.
			searchEmptyText.movementMethod = LinkMovementMethod.getInstance()
			headerLayout.dateLayout.setOnClickListener { presenter.onDatePickClick() }
			headerLayout.timeLayout.setOnClickListener { presenter.onTimePickClick() }
			headerLayout.timeResetButton.setOnClickListener { presenter.onTimeResetClick() }
			headerLayout.searchButton.setOnClickListener { presenter.onSearchClick() }
			// Spinner positions are sent as they are, so for the instructors spinner position 0 is
			// the "any instructor" placeholder.
			headerLayout.eventTypesSpinner.setOnItemSelectedListener { presenter.onChangeEventTypesSpinnerPosition(it) }
			headerLayout.instructorsSpinner.setOnItemSelectedListener { presenter.onChangeInstructorsSpinnerPosition(it) }
			headerLayout.equipmentRadioGroup.setOnCheckedChangeListener { _, position -> presenter.onEquipmentClick(position) }
			headerLayout.categoryRadioGroup.setOnCheckedChangeListener { _, position -> presenter.onCategoryClick(position) }
			errorButton.setOnClickListener { presenter.onRefreshClick() }
			// Retries only the search, while errorButton above asks the presenter to reload via
			// onRefreshClick.
			searchErrorButton.setOnClickListener { presenter.onSearchClick() }
			recyclerView.adapter = searchAdapter
		}
	}

	/**
	 * Rebuilds both spinner adapters and both radio groups from the dictionary on every call.
	 * Example: three instructors give four spinner rows with "Любой инструктор" first, and an
	 * empty eventTypes list gives one Empty row.
	 */
	override fun showContent(dictionary: InstructorsDictionary) {
		val eventTypes = if (dictionary.eventTypes.isEmpty()) {
			listOf(EventItem.Empty)
		} else {
			dictionary.eventTypes.map { EventItem.Event(it) }
		}
		val instructors = listOf(unselectedInstructorItem) + dictionary.instructors
		eventTypesAdapter = EventTypesAdapter(eventTypes)
		instructorsAdapter = InstructorsAdapter(instructors)
		viewBinding.headerLayout.eventTypesSpinner.adapter = eventTypesAdapter
		viewBinding.headerLayout.instructorsSpinner.adapter = instructorsAdapter

		// Clearing first keeps repeated showContent calls from stacking duplicate buttons.
		viewBinding.headerLayout.equipmentRadioGroup.removeAllViews()
		viewBinding.headerLayout.categoryRadioGroup.removeAllViews()

		addButtons(
			radioGroup = viewBinding.headerLayout.equipmentRadioGroup,
			context = requireContext(),
			items = dictionary.equipments,
			idSelector = { equipment -> equipment.value },
			titleSelector = { equipment -> equipment.label }
		)

		addButtons(
			radioGroup = viewBinding.headerLayout.categoryRadioGroup,
			context = requireContext(),
			items = dictionary.categories,
			idSelector = { category -> category.value },
			titleSelector = { category -> category.label }
		)

		viewBinding.contentLayout.isVisible = true
	}

	override fun hideContent() {
		viewBinding.contentLayout.isVisible = false
	}

	/**
	 * Replaces the whole list and redraws every row; there is no diffing between old and new
	 * results.
	 */
	override fun showSearchResult(items: List<InstructorItem>) {
		searchAdapter.setItems(items)
		searchAdapter.notifyDataSetChanged()
	}

	override fun hideSearchResult() {
		searchAdapter.setItems(emptyList())
		searchAdapter.notifyDataSetChanged()
	}

	override fun showSearchProgress() {
		viewBinding.searchProgressBar.isVisible = true
	}

	override fun hideSearchProgress() {
		viewBinding.searchProgressBar.isVisible = false
	}

	override fun showSearchError(text: String) {
		viewBinding.searchErrorLayout.isVisible = true
		viewBinding.searchErrorText.text = text
	}

	override fun hideSearchError() {
		viewBinding.searchErrorLayout.isVisible = false
	}

	override fun showSearchEmpty(text: CharSequence) {
		viewBinding.searchEmptyText.isVisible = true
		viewBinding.searchEmptyText.text = text
	}

	override fun hideSearchEmpty() {
		viewBinding.searchEmptyText.isVisible = false
	}

	/**
	 * Touches every header control except searchButton, which only enableSearchButton controls.
	 * Radio buttons are enabled one by one because enabling a RadioGroup does not reach its
	 * children.
	 */
	override fun enableSearchForm() {
		viewBinding.apply {
			headerLayout.instructorsSpinner.isEnabled = true
			headerLayout.equipmentRadioGroup.children.forEach { it.isEnabled = true }
			headerLayout.categoryRadioGroup.children.forEach { it.isEnabled = true }
			headerLayout.eventTypesSpinner.isEnabled = true
			headerLayout.dateIcon.isEnabled = true
			headerLayout.dateText.isEnabled = true
			headerLayout.timeIcon.isEnabled = true
			headerLayout.timeText.isEnabled = true
			headerLayout.timeResetButton.isEnabled = true
			headerLayout.dateLayout.isEnabled = true
			headerLayout.timeLayout.isEnabled = true
		}
	}

	/**
	 * Mirror of enableSearchForm; searchButton is again left to enableSearchButton.
	 */
	override fun disableSearchForm() {
		viewBinding.apply {
			headerLayout.instructorsSpinner.isEnabled = false
			headerLayout.equipmentRadioGroup.children.forEach { it.isEnabled = false }
			headerLayout.categoryRadioGroup.children.forEach { it.isEnabled = false }
			headerLayout.eventTypesSpinner.isEnabled = false
			headerLayout.dateIcon.isEnabled = false
			headerLayout.dateText.isEnabled = false
			headerLayout.timeIcon.isEnabled = false
			headerLayout.timeText.isEnabled = false
			headerLayout.timeResetButton.isEnabled = false
			headerLayout.dateLayout.isEnabled = false
			headerLayout.timeLayout.isEnabled = false
		}
	}

	/**
	 * selectedIndex is a spinner position that counts the placeholder, so 0 selects "any
	 * instructor" and the first element of list is index 1.
	 */
	override fun updateInstructor(list: List<InstructorsDictionary.Instructor>, selectedIndex: Int) {
		instructorsAdapter?.instructors = listOf(unselectedInstructorItem) + list
		instructorsAdapter?.notifyDataSetChanged()
		viewBinding.headerLayout.instructorsSpinner.setSelection(selectedIndex)
	}

	/**
	 * An empty list becomes the single Empty row, leaving 0 as the only valid selectedIndex.
	 */
	override fun updateEventType(list: List<InstructorsDictionary.EventType>, selectedIndex: Int) {
		val items = if (list.isEmpty()) {
			listOf(EventItem.Empty)
		} else {
			list.map { EventItem.Event(it) }
		}
		eventTypesAdapter?.items = items
		eventTypesAdapter?.notifyDataSetChanged()
		viewBinding.headerLayout.eventTypesSpinner.setSelection(selectedIndex)
	}

	/**
	 * If selectedId differs from the current checked id, RadioGroup fires the listener set in
	 * initViews, so the presenter also receives onEquipmentClick for this change.
	 */
	override fun updateEquipment(selectedId: Int) {
		viewBinding.headerLayout.equipmentRadioGroup.check(selectedId)
	}

	/**
	 * As in updateEquipment, a changed id fires the listener, which calls onCategoryClick.
	 */
	override fun updateCategory(selectedId: Int) {
		viewBinding.headerLayout.categoryRadioGroup.check(selectedId)
	}

	/**
	 * A null calendar shows the fallback label; otherwise the dmy-formatted date is followed by "
	 * г.".
	 */
	override fun updateDate(calendar: Calendar?) {
		val text = calendar?.let { dmyTimeFormatter.format(it.time) + " г." } ?: "Дата занятия"
		viewBinding.headerLayout.dateText.text = text
	}

	/**
	 * The reset button is shown only while a time is set, so a null calendar hides it and restores
	 * the placeholder label.
	 */
	override fun updateTime(calendar: Calendar?) {
		val text = calendar?.let { "с ${hmTimeFormatter.format(it.time)}" } ?: "Время занятия"
		viewBinding.headerLayout.timeText.text = text
		viewBinding.headerLayout.timeResetButton.isVisible = calendar != null
	}

	override fun enableSearchButton(enabled: Boolean) {
		viewBinding.headerLayout.searchButton.isEnabled = enabled
	}

	override fun showProgress() {
		viewBinding.progressBar.isVisible = true
	}

	override fun hideProgress() {
		viewBinding.progressBar.isVisible = false
	}

	override fun showError(text: String) {
		viewBinding.errorLayout.isVisible = true
		viewBinding.errorText.text = text
	}

	override fun hideError() {
		viewBinding.errorLayout.isVisible = false
	}

	/**
	 * The listener builds a Calendar at midnight of the picked day. When calendar is non-null,
	 * initialize preselects it. Days are restricted only when availableDays is non-empty, and
	 * setMinDate with the current moment blocks earlier dates.
	 */
	override fun showDatePickerDialog(calendar: Calendar?, availableDays: List<Calendar>) {
		val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
			presenter.onDatePicked(
				Calendar.getInstance().apply {
					set(Calendar.YEAR, year)
					set(Calendar.MONTH, month)
					set(Calendar.DAY_OF_MONTH, day)
					set(Calendar.HOUR_OF_DAY, 0)
					set(Calendar.MINUTE, 0)
					set(Calendar.SECOND, 0)
					set(Calendar.MILLISECOND, 0)
				}
			)
		}
		// Shown through childFragmentManager, so the dialog belongs to this fragment rather than
		// to the activity.
		val dialog = DatePickerDialog.newInstance(listener).apply {
			calendar?.let { initialize(listener, it) }
			if (availableDays.isNotEmpty()) setSelectableDays(availableDays.toTypedArray())
			isCancelable = true
			setMinDate(Calendar.getInstance())
		}
		dialog.show(childFragmentManager, "date_picker_dialog")
	}

	/**
	 * The listener starts from Calendar.getInstance(), so its date fields stay at the current day
	 * and only the hour and minute carry the choice.
	 */
	override fun showTimePickerDialog(calendar: Calendar, minTime: Calendar, maxTime: Calendar) {
		val listener = TimePickerDialog.OnTimeSetListener { _, hour, minute, _ ->
			presenter.onTimePicked(
				Calendar.getInstance().apply {
					set(Calendar.HOUR_OF_DAY, hour)
					set(Calendar.MINUTE, minute)
					set(Calendar.SECOND, 0)
					set(Calendar.MILLISECOND, 0)
				}
			)
		}
		// Selectable times in half-hour steps
		val timePoints = (0..48).map { Timepoint(it / 2, it % 2 * 30) }.toTypedArray()
		// The last argument requests 24-hour mode. timePoints maps index i to hour i/2 and minute
		// (i%2)*30, so i=3 gives 1:30. setMinTime and setMaxTime then narrow that grid using only
		// the hour and minute fields of minTime and maxTime.
		val dialog = TimePickerDialog.newInstance(
			listener,
			calendar.get(Calendar.HOUR_OF_DAY),
			calendar.get(Calendar.MINUTE),
			true
		).apply {
			setSelectableTimes(timePoints)
			setMinTime(Timepoint(minTime.get(Calendar.HOUR_OF_DAY), minTime.get(Calendar.MINUTE)))
			setMaxTime(Timepoint(maxTime.get(Calendar.HOUR_OF_DAY), maxTime.get(Calendar.MINUTE)))
			isCancelable = true
		}
		dialog.show(childFragmentManager, "time_picker_dialog")
	}

	/**
	 * A plain message dialog with a single dismiss button; it does not call back into the
	 * presenter.
	 */
	override fun showUnauthorizedError() {
		AlertDialog.Builder(requireContext())
			.setMessage("Для бронирования инструктора необходимо зарегистрироваться и привязать карту ЗОЖ")
			.setPositiveButton("ОК") { dialog, _ -> dialog.dismiss() }
			.show()
	}

	override fun showErrorDialog(text: String) {
		AlertDialog.Builder(requireContext())
			.setTitle("Ошибка")
			.setMessage(text)
			.setPositiveButton("ОК") { dialog, _ -> dialog.dismiss() }
			.show()
	}

	/**
	 * Shown in childFragmentManager under a fixed tag, like the picker dialogs.
	 */
	override fun showInstructorDetailDialog(instructor: Instructor) {
		val dialog = InstructorDetailDialogFragment.newInstance(instructor)
		dialog.show(childFragmentManager, "instructor_detail_dialog_fragment")
	}

	/**
	 * An inner class, so getView can read the fragment's context. instructors is mutable so
	 * updateInstructor can swap the list and then call notifyDataSetChanged.
	 */
	inner class InstructorsAdapter(var instructors: List<InstructorsDictionary.Instructor>) : BaseAdapter() {

		/**
		 * BaseAdapter's default getDropDownView calls getView, so the same row layout serves both
		 * the closed spinner and its drop-down list.
		 */
		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			val inflater = LayoutInflater.from(context)
			// Reuses convertView when the spinner supplies one and otherwise inflates the row
			// layout.
			val view = convertView ?: inflater.inflate(R.layout.item_instructors_instructor_spinner, parent, false)
			view.getOrCreateHolder(::InstructorsViewHolder).bind(getItem(position))
			return view
		}

		override fun getItem(position: Int) = instructors[position]

		override fun getCount() = instructors.size

		override fun getItemId(position: Int) = position.toLong()
	}

	private class InstructorsViewHolder(view: View) {

		val instructorNameText: MaterialTextView = view.findViewById(R.id.instructorNameText)

		/**
		 * Id 0 marks the placeholder, which gets the account-off icon; every other instructor gets
		 * the plain account icon.
		 */
		fun bind(item: InstructorsDictionary.Instructor) {
			instructorNameText.setCompoundDrawablesWithIntrinsicBounds(
				ContextCompat.getDrawable(
					instructorNameText.context,
					if (item.id == 0) R.drawable.ic_account_off_outline else R.drawable.ic_account_outline
				),
				null,
				null,
				null
			)
			instructorNameText.text = item.name
		}
	}

	/**
	 * Same structure as InstructorsAdapter; items is swapped by updateEventType.
	 */
	inner class EventTypesAdapter(var items: List<EventItem>) : BaseAdapter() {

		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			val inflater = LayoutInflater.from(context)
			val view = convertView ?: inflater.inflate(R.layout.item_instructors_event_type, parent, false)
			view.getOrCreateHolder(::EventTypeViewHolder).bind(getItem(position))
			return view
		}

		override fun getItem(position: Int) = items[position]

		override fun getCount() = items.size

		override fun getItemId(position: Int) = position.toLong()
	}

	private class EventTypeViewHolder(view: View) {

		val typeTitleText: TextView = view.findViewById(R.id.typeTitleText)
		val typePriceText: TextView = view.findViewById(R.id.typePriceText)

		/**
		 * Rows are reused, so both branches set the price visibility explicitly. Otherwise an
		 * Empty row could show a stale price, or an Event row could stay hidden after an Empty
		 * row.
		 */
		fun bind(item: EventItem) {
			when (item) {
				EventItem.Empty -> {
					typePriceText.isVisible = false
					typeTitleText.text = "Тарифы отсутствуют"
				}
				is EventItem.Event -> {
					typePriceText.isVisible = true
					// isHoliday selects the "вых." tag; every other event type is tagged "будни".
					val day = if (item.eventType.isHoliday) "вых." else "будни"
					typeTitleText.text = "${item.eventType.count.getPeople()} — ${item.eventType.hours.getHour()} ($day)"
					typePriceText.text = "Стоимость: ${item.eventType.price.toPrice()}"
				}
			}
		}
	}

	/**
	 * The click listener is attached once when the view holder is created, but it reads item at
	 * click time, so it reports the instructor currently bound to the row.
	 */
	private fun instructorMainAdapterDelegate(): AdapterDelegate<List<InstructorItem>> =
		adapterDelegateViewBinding<InstructorItem.Main, InstructorItem, ItemInstructorsInstructorMainBinding>(
			{ inflater, parent -> ItemInstructorsInstructorMainBinding.inflate(inflater, parent, false) }
		) {
			binding.infoIcon.setOnClickListener { presenter.onInfoClick(item.instructor) }
			bind {
				binding.instructorNameText.text = item.instructor.name
				binding.instructorDescriptionText.text = item.instructor.qualification.orEmpty()
				// The qualification line is hidden when the value is null or blank, so no empty
				// gap is left.
				binding.instructorDescriptionText.isVisible = !item.instructor.qualification.isNullOrBlank()

				val drawable: Drawable = binding.infoIcon.drawable
				// The info icon is tinted with the theme's primary color on every bind.
				DrawableCompat.setTint(drawable, requireContext().getColorPrimary())

				// Glide shows the placeholder while loading, then scales the photo to 300x400 and
				// center-crops it into the image view.
				Glide.with(context)
					.load(item.instructor.photo)
					.placeholder(R.drawable.ic_instructor_placeholder)
					.override(300, 400)
					.centerCrop()
					.into(binding.instructorPhotoImage)
			}
		}

	private fun instructorPeriodAdapterDelegate(): AdapterDelegate<List<InstructorItem>> =
		adapterDelegateViewBinding<InstructorItem.Period, InstructorItem, ItemInstructorsPeriodBinding>(
			{ inflater, parent -> ItemInstructorsPeriodBinding.inflate(inflater, parent, false) }
		) {
			// A tap anywhere on the row sends both the instructor and the period that are bound to
			// the row at that moment.
			binding.rootLayout.setOnClickListener { presenter.onSelectInstructor(item.instructor, item.period) }
			bind {
				binding.periodText.text = "с ${item.period.timeBegin} до ${item.period.timeEnd}"
				// Accented periods are bold. The normal style is set explicitly so a reused row
				// does not keep bold text.
				binding.periodText.setTypeface(null, if (item.needAccent) Typeface.BOLD else Typeface.NORMAL)
			}
		}
}
