/*
 * Sends the title and markdown text to the view once, on first attach; the view state replays that
 * call to views that attach later.
 */
package lanmevo.zozhcard.ui.global.markdown

import lanmevo.zozhcard.ui.base.BasePresenter

class MarkdownPresenter(private val title: String, private val markdownText: String) : BasePresenter<MarkdownView>() {

    override fun onFirstViewAttach() {
        viewState.showContent(title, markdownText)
    }
}
