/*
 * Stands between the presenter and the attached views. Each call is wrapped in a command, passed
 * to viewCommands.beforeApply, forwarded to every attached view and then passed to afterApply.
 * With no view attached, the method returns right after beforeApply, so the command stays in the
 * buffer under AddToEndSingleStrategy.
 */
package lanmevo.zozhcard.ui.booking.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BookingRoomDetailView$$State` : MvpViewState<BookingRoomDetailView>(),
    BookingRoomDetailView {

    override fun showContent(details: ReservationDetailsModel) {
        val command = ShowContentCommand(details)
            .also(viewCommands::beforeApply)

        if (hasNotView()) return

        views.forEach { it.showContent(details) }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand(val details: ReservationDetailsModel) :
        ViewCommand<BookingRoomDetailView>(
            "showContent",
            AddToEndSingleStrategy::class.java
        ) {

        /**
         * Runs when the buffered command is replayed to a view that attaches later.
         */
        override fun apply(view: BookingRoomDetailView) {
            view.showContent(details)
        }
    }

    override fun updateAdultsCount(count: Int) {
        val command = UpdateAdultsCountCommand(count)
            .also(viewCommands::beforeApply)

        if (hasNotView()) return

        views.forEach { it.updateAdultsCount(count) }
        viewCommands.afterApply(command)
    }

    inner class UpdateAdultsCountCommand(val count: Int) :
        ViewCommand<BookingRoomDetailView>(
            "updateAdultsCount",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: BookingRoomDetailView) {
            view.updateAdultsCount(count)
        }
    }
}
