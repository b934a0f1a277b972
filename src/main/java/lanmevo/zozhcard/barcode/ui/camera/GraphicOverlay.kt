package lanmevo.zozhcard.barcode.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer of the barcode_capture screen drawn over the camera's preview.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
