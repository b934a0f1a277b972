/*
 * Shows a titled markdown page. newInstance stores the title and text in the arguments, and
 * providePresenter passes them to a Koin-resolved MarkdownPresenter. The presenter sends them back
 * through showContent, which sets the toolbar title and renders the text.
 */
package lanmevo.zozhcard.ui.global.markdown

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import io.noties.markwon.Markwon
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentMarkdownBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class MarkdownFragment : BaseFragment(R.layout.fragment_markdown), MarkdownView {

    private val viewBinding: FragmentMarkdownBinding by viewBinding(FragmentMarkdownBinding::bind)

    @InjectPresenter
    lateinit var presenter: MarkdownPresenter

    @ProvidePresenter
    fun providePresenter(): MarkdownPresenter = getKoinScope().get {
        // A missing title fails at the !!; the text was stored with putString and is read back
        // with getSerializable, which returns that same String.
        parametersOf(requireArguments().getString(Parameters.TITLE)!!, requireArguments().getSerializable(Parameters.MARKDOWN_TEXT)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation icon hands off to the activity's back handling.
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun showContent(title: String, text: String) {
        viewBinding.toolbar.title = title
        // Builds a new Markwon instance on each call; context!! requires the fragment to be
        // attached.
        viewBinding.markdownText.text = Markwon.create(context!!).toMarkdown(text)
    }

    object Parameters {
        const val TITLE = "title"
        const val MARKDOWN_TEXT = "markdown_text"
    }

    companion object {
        fun newInstance(title: String, markdownText: String): MarkdownFragment {
            val bundle = Bundle()
            val markdownFragment = MarkdownFragment()
            bundle.putString(Parameters.TITLE, title)
            bundle.putString(Parameters.MARKDOWN_TEXT, markdownText)
            markdownFragment.arguments = bundle
            return markdownFragment
        }
    }
}
