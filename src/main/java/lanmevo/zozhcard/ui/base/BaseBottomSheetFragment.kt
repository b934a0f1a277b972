/*
 * Gives bottom-sheet dialog fragments a layout inflated from layoutId and opens each sheet fully
 * expanded once its view has a layout. Expansion runs at once if layout has already happened;
 * otherwise it waits for the first layout change and then removes its listener.
 */
package lanmevo.zozhcard.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import moxy.MvpBottomSheetDialogFragment

abstract class BaseBottomSheetFragment : MvpBottomSheetDialogFragment() {

    /**
     * Layout resource inflated by onCreateView; each subclass supplies it.
     */
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment machinery rather than to
        // container.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            setFullHeight()
        }
    }

    // Expands the bottom sheet once the view has been laid out
    private fun View.setFullHeight() {
        if (isLaidOut && !isLayoutRequested) {
            // Nothing happens when the dialog is missing, is not a BottomSheetDialog, or has no
            // view with the design_bottom_sheet id.
            val bottomSheet =
                (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            // Not laid out yet, or a layout is still pending: expansion is deferred to the next
            // layout change.
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed at once so the sheet is expanded on the first layout change only,
                    // and is not forced open on every later relayout.
                    v!!.removeOnLayoutChangeListener(this)
                    val bottomSheetDialog: BottomSheetDialog = dialog as? BottomSheetDialog
                        ?: return
                    val bottomSheet =
                        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        val behavior = BottomSheetBehavior.from(it)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
    }
}
