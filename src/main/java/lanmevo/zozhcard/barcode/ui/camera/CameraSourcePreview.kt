package lanmevo.zozhcard.barcode.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the barcode_capture screen that holds the camera's preview.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
