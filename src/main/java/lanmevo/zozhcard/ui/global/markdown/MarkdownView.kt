/*
 * Declares a single command; AddToEndSingle keeps only the latest showContent for replay.
 */
package lanmevo.zozhcard.ui.global.markdown

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface MarkdownView : MvpView {

    fun showContent(title: String, text: String)
}
