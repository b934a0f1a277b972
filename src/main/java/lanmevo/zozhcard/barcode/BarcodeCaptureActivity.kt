package lanmevo.zozhcard.barcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.BarcodeCaptureBinding
import lanmevo.zozhcard.databinding.FrameQrCodeBinding

/**
 * The QR scanner screen: barcode_capture with frame_qr_code over the preview. Each preview frame
 * of the back camera is decoded by zxing; the first QR code found is returned as EXTRA_CODE. The
 * frame's buttons return instead RESULT_MANUAL_INPUT or RESULT_FOREIGN_APP.
 */
class BarcodeCaptureActivity : AppCompatActivity(), Camera.PreviewCallback {

    companion object {
        const val EXTRA_THEME = "theme"
        const val EXTRA_CODE = "code"
        const val RESULT_MANUAL_INPUT = RESULT_FIRST_USER
        const val RESULT_FOREIGN_APP = RESULT_FIRST_USER + 1
    }

    /** The open camera while the screen is resumed. */
    var camera: Camera? = null
        private set

    private val reader = QRCodeReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(intent.getIntExtra(EXTRA_THEME, R.style.uktus_theme))
        super.onCreate(savedInstanceState)
        val binding = BarcodeCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val frame = FrameQrCodeBinding.inflate(layoutInflater, binding.preview, true)
        frame.manualInputButton.setOnClickListener { finishWith(RESULT_MANUAL_INPUT, null) }
        frame.foreignAppButton.setOnClickListener { finishWith(RESULT_FOREIGN_APP, null) }
    }

    override fun onResume() {
        super.onResume()
        // Without the permission it is asked for; the screen resumes again once it is answered,
        // or closes if it is refused.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!isFinishing) requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
            return
        }
        camera = Camera.open()?.apply {
            // Preview frames arrive only once the camera has a surface; an offscreen texture serves.
            setPreviewTexture(SurfaceTexture(0))
            setPreviewCallback(this@BarcodeCaptureActivity)
            startPreview()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) finish()
    }

    override fun onPause() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        super.onPause()
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val code = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        }
        finishWith(RESULT_OK, code)
    }

    private fun finishWith(resultCode: Int, code: String?) {
        setResult(resultCode, Intent().putExtra(EXTRA_CODE, code))
        finish()
    }
}
