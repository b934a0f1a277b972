/*
 * Shows the details of one promotion article and a profile notification, with ActionPresenter
 * deciding what to show. newInstance puts the article in the arguments, the delegated property
 * reads it back, and providePresenter hands it to the presenter created through the Koin scope.
 * Moxy injects that presenter into the lateinit field before the view calls reach it. The
 * presenter then calls back showContent and showProfileNotification. The fragment forwards resume
 * and button clicks to the presenter so the profile check runs again.
 */
package lanmevo.zozhcard.ui.actions.action

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import io.noties.markwon.Markwon
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentActionBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.ui.base.BaseFragment

class ActionFragment : BaseFragment(R.layout.fragment_action), ActionView {
    object Parameters {
        const val ACTION = "action"
    }

    companion object {
        fun newInstance(action: CustomContent.Article): ActionFragment = ActionFragment().apply {
            arguments = bundleOf(Parameters.ACTION to action)
        }
    }

    // The article must be present in the arguments and be of the expected type
    private val action: CustomContent.Article by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(Parameters.ACTION)
        // A non-null value of another type fails here with a ClassCastException that names the
        // argument key.
        if (value != null && value !is CustomContent.Article) {
            throw ClassCastException("Property ${Parameters.ACTION} has different class type")
        }
        value as CustomContent.Article
    }
    private val viewBinding by viewBinding(FragmentActionBinding::bind)

    @InjectPresenter
    lateinit var presenter: ActionPresenter

    @ProvidePresenter
    fun providePresenter(): ActionPresenter {
        // parametersOf passes the article from the arguments, so the presenter resolved from the
        // scope can be built for this exact article.
        return getKoinScope().get { parametersOf(action) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = viewBinding.run {
        // Back navigation is handed to the activity instead of being handled by the presenter.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The presenter logs the click and then routes to the profile editing screen.
        profileNotificationButton.setOnClickListener { presenter.onProfileClick() }
    }

    override fun onResume() {
        super.onResume()
        // Resuming, for example after coming back from profile editing, asks the presenter to
        // check the profile again so the notification text stays current.
        presenter.onResumeFragment()
    }

    override fun showContent(action: CustomContent.Article) = viewBinding.run {
        Glide.with(requireContext()).load(action.image?.url).into(actionImage)
        // The details are parsed as Markdown into styled text before being set.
        detailsText.text = Markwon.create(requireContext()).toMarkdown(action.details)
        // Without an image the view is collapsed with GONE, so it takes no space.
        actionImage.visibility = if (action.image != null) View.VISIBLE else View.GONE
    }

    override fun showProfileNotification(text: String) = viewBinding.run {
        // The group is only made visible here, and nothing in this class hides it again.
        profileNotificationGroup.visibility = View.VISIBLE
        profileNotificationText.text = text
    }
}
