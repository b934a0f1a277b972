/*
 * Tells Moxy how to create MarkdownFragment's single presenter field and how to assign it.
 */
package lanmevo.zozhcard.ui.global.markdown

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MarkdownFragment$$PresentersBinder` : PresenterBinder<MarkdownFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MarkdownFragment>> {

        val presenters: ArrayList<PresenterField<in MarkdownFragment>> = ArrayList<PresenterField<in MarkdownFragment>>(1)

        // The tag "presenter" identifies this field; Moxy calls providePresenter only when it
        // holds no presenter for that tag, so the Koin-built instance is reused across fragment
        // recreation.
        presenters.add(object : PresenterField<MarkdownFragment>(
            "presenter",  null,
            MarkdownPresenter::class.java
        ) {

            override fun bind(target: MarkdownFragment, presenter: MvpPresenter<*>) {
                // The cast holds because providePresenter below returns a MarkdownPresenter.
                target.presenter = presenter as MarkdownPresenter
            }

            override fun providePresenter(delegateProvider: MarkdownFragment): MvpPresenter<*> {
                return delegateProvider.providePresenter()
            }
        })

        return presenters
    }
}
