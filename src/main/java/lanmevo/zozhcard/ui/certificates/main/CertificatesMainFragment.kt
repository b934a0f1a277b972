/*
 * Passive Moxy view for the certificates screen: button taps go to CertificatesMainPresenter,
 * which drives this fragment back through the show, hide and dialog methods of
 * CertificatesMainView. Scanning starts in runQrCodeScan with BarcodeCaptureActivity. If the user
 * picks another app there, the zxing capture screen opens instead, and both paths deliver the
 * decoded text to presenter.onQrScanned. Content and progress are toggled by separate calls, so
 * the presenter decides which are shown together.
 */
package lanmevo.zozhcard.ui.certificates.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.barcode.BarcodeCaptureActivity
import lanmevo.zozhcard.databinding.FragmentCertificatesMainBinding
import lanmevo.zozhcard.ui.base.BaseFragment

/**
 * Certificates screen: activate a certificate by its QR code, or go on to buy one.
 */
class CertificatesMainFragment : BaseFragment(R.layout.fragment_certificates_main), CertificatesMainView {

    companion object {
        fun newInstance() = CertificatesMainFragment()
    }

    private val viewBinding by viewBinding(FragmentCertificatesMainBinding::bind)

    @InjectPresenter
    lateinit var presenter: CertificatesMainPresenter

    /**
     * Moxy calls this when it needs a new presenter, which is then taken from this fragment's Koin
     * scope.
     */
    @ProvidePresenter
    fun providePresenter(): CertificatesMainPresenter = getKoinScope().get()

    /**
     * Launchers are registered as field initializers because androidx requires registration before
     * the fragment is created.
     */
    private val qrCodeScanLauncher = registerForActivityResult(ScanContract()) { result ->
        // A cancelled scan gives no contents.
        result.contents?.let { presenter.onQrScanned(it) }
    }

    /**
     * The app's own scanner: a code, or the choice of scanning with another app.
     */
    private val barcodeCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // A result without the code extra is ignored, as is any result code not listed here.
            Activity.RESULT_OK -> result.data?.getStringExtra(BarcodeCaptureActivity.EXTRA_CODE)?.let { presenter.onQrScanned(it) }
            // Opens the zxing capture screen for QR codes only; its answer arrives in
            // qrCodeScanLauncher.
            BarcodeCaptureActivity.RESULT_FOREIGN_APP -> qrCodeScanLauncher.launch(
                ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    .setPrompt("Наведите камеру на QR-код сертификата")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * Runs for every new view, so listeners are attached to the current binding's views.
     */
    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            // masterActivity can be null, and then the tap does nothing.
            masterActivity?.toggleDrawer()
        }

        activateCertificateButton.setOnClickListener { presenter.onActivateCertificateClick() }
        buyCertificateButton.setOnClickListener { presenter.onBuyCertificateClick() }
    }

    override fun showContent() {
        viewBinding.scrollView.visibility = View.VISIBLE
    }

    override fun hideContent() {
        viewBinding.scrollView.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.certificateProgressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.certificateProgressLayout.visibility = View.GONE
    }

    /**
     * Only the positive button reaches the presenter; the negative one just closes the dialog.
     */
    override fun showUnauthorizedDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Чтобы активировать сертификат, войдите в личный кабинет.")
            .setPositiveButton("Войти") { _, _ -> presenter.onUnauthorizedDialogClick() }
            .setNegativeButton("Отмена", null)
            .show()
    }

    override fun showZozhAccountsEmptyDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Чтобы активировать сертификат, привяжите карту ЗОЖ.")
            .setPositiveButton("ОК", null)
            .show()
    }

    override fun showSelectZozhAccountDialog(accounts: List<Pair<Int, String>>, certificateUid: String) {
        // Each pair is an account index and that account's first ski pass.
        val names = accounts.map { "Карта ЗОЖ № ${it.second}" }.toTypedArray()
        // which is the tapped row's index into names, built in the same order as accounts. For
        // example, with accounts [(0, "111"), (2, "222")], tapping the second row calls
        // onZozhAccountSelected(2, certificateUid).
        AlertDialog.Builder(requireContext())
            .setTitle("Выберите карту")
            .setItems(names) { _, which -> presenter.onZozhAccountSelected(accounts[which].first, certificateUid) }
            .setNegativeButton("Отмена", null)
            .show()
    }

    override fun showErrorDialog(text: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton("ОК", null)
            .show()
    }

    /**
     * themeId is handed to the scanner screen as EXTRA_THEME, and the outcome comes back through
     * barcodeCaptureLauncher.
     */
    override fun runQrCodeScan(themeId: Int) {
        barcodeCaptureLauncher.launch(
            Intent(requireContext(), BarcodeCaptureActivity::class.java).putExtra(BarcodeCaptureActivity.EXTRA_THEME, themeId)
        )
    }

    /**
     * requireView throws if the view is gone, so this must be called while it exists.
     */
    override fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
