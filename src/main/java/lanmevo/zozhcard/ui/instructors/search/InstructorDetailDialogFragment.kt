/*
 * Shows one instructor's details in a bottom sheet. newInstance stores the Instructor in the
 * fragment arguments under Parameters.INSTRUCTOR. onViewCreated reads it back into the lateinit
 * field and then calls initViews. initViews sets each optional section's visibility from its data,
 * fills the texts and starts Glide loads for the photo and certificate images. initViews reads the
 * field, so it must run only after the field is assigned.
 */
package lanmevo.zozhcard.ui.instructors.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentInstructorsDetailInstructorBinding
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.ui.base.BaseBottomSheetFragment

class InstructorDetailDialogFragment : BaseBottomSheetFragment() {

    override val layoutId: Int = R.layout.fragment_instructors_detail_instructor
    private val viewBinding: FragmentInstructorsDetailInstructorBinding by viewBinding(FragmentInstructorsDetailInstructorBinding::bind)

    private lateinit var instructor: Instructor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without this argument, so instances should be
        // built through newInstance.
        val instructor = requireArguments().getParcelable<Instructor>(Parameters.INSTRUCTOR)!!
        this.instructor = instructor

        initViews()
    }

    private fun initViews(): Unit = with(viewBinding) {
        photoImage.isVisible = instructor.photo?.takeIfNotBlank() != null
        certificateImage.isVisible = instructor.certificate?.takeIfNotBlank() != null
        qualificationText.isVisible = !instructor.qualification.isNullOrBlank()
        // Equipment shows when at least one of the two flags is set, matching the text built
        // below.
        equipmentText.isVisible = instructor.ski || instructor.snowboard
        childText.isVisible = instructor.child
        descriptionText.isVisible = !instructor.description.isNullOrBlank()

        nameText.text = instructor.name

        qualificationText.text = instructor.qualification
        // For example, with ski and snowboard both true this gives "— Лыжи / Сноуборд", and with
        // only snowboard it gives "— Сноуборд".
        equipmentText.text = listOfNotNull(
            if (instructor.ski) "Лыжи" else null,
            if (instructor.snowboard) "Сноуборд" else null
        ).joinToString(" / ", prefix = "— ")
        // When child is false the text is empty, and the view is already hidden above.
        childText.text = if (instructor.child) "— Опыт работы с детьми" else ""
        descriptionText.text = instructor.description

        // The placeholder drawable shows while the photo loads; the certificate load has no
        // placeholder.
        Glide.with(requireContext())
            .load(instructor.photo)
            .apply(RequestOptions().placeholder(R.drawable.ic_instructor_placeholder))
            .into(photoImage)

        Glide.with(requireContext())
            .load(instructor.certificate)
            .into(certificateImage)
    }

    object Parameters {
        const val INSTRUCTOR = "instructor"
    }

    companion object {

        fun newInstance(instructor: Instructor): InstructorDetailDialogFragment {
            val bundle = Bundle()
            val fragment = InstructorDetailDialogFragment()
            bundle.putParcelable(Parameters.INSTRUCTOR, instructor)
            fragment.arguments = bundle
            return fragment
        }
    }
}
