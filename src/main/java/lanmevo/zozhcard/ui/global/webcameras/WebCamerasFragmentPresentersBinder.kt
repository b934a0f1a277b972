/*
 * Tells Moxy that the fragment has one presenter field, named presenter, and how to fill it:
 * providePresenter delegates to the fragment's own Koin-backed method, and bind casts the created
 * presenter into that field.
 */
package lanmevo.zozhcard.ui.global.webcameras

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `WebCamerasFragment$$PresentersBinder` : moxy.PresenterBinder<WebCamerasFragment>() {
    override fun getPresenterFields(): List<PresenterField<in WebCamerasFragment>> = listOf(
        PresenterBinder()
    )

    inner class PresenterBinder :
        PresenterField<WebCamerasFragment>("presenter", null, WebCamerasPresenter::class.java) {

        override fun bind(fragment: WebCamerasFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as WebCamerasPresenter
        }

        override fun providePresenter(fragment: WebCamerasFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
