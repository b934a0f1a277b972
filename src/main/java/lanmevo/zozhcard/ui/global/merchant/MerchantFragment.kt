/*
 * Hosts a payment view for one order. The buy type and order URL travel in the fragment arguments,
 * are read back when the presenter is created, and reach the presenter as Koin parameters. The
 * presenter then calls openUrl to load the order into the view. A successful finish reported by
 * the view is passed back to the presenter.
 */
package lanmevo.zozhcard.ui.global.merchant

import android.os.Bundle
import android.view.View
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentMerchantBinding
import lanmevo.zozhcard.model.MerchantBuyType
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.base.BaseFragment

class MerchantFragment: BaseFragment(R.layout.fragment_merchant), MerchantView {

    object Parameters {

        const val BUY_TYPE = "buy_type"
        const val ORDER_URL = "order_url"

    }

    companion object {

        fun newInstance(buyType: MerchantBuyType, orderUrl: OrderUrl): MerchantFragment {
            val args = Bundle()
            val fragment = MerchantFragment()

            // The enum is stored by name and restored with valueOf, so renaming a MerchantBuyType
            // constant breaks fragments restored from saved arguments.
            args.putString(Parameters.BUY_TYPE, buyType.name)
            args.putParcelable(Parameters.ORDER_URL, orderUrl)

            fragment.arguments = args
            return fragment
        }

    }

    // region [View Bindings]
    private val viewBinding: FragmentMerchantBinding by viewBinding(FragmentMerchantBinding::bind)
    // endregion

    // region [Presenter]
    @InjectPresenter
    lateinit var presenter: MerchantPresenter

    @ProvidePresenter
    fun providePresenter(): MerchantPresenter = getKoinScope().get {
        // Both arguments are required. A fragment built without newInstance fails here with a
        // null-pointer exception, and an unknown name makes valueOf throw.
        val stringBuyType = requireArguments().getString(Parameters.BUY_TYPE)!!
        val buyType = MerchantBuyType.valueOf(stringBuyType)
        val orderUrl: OrderUrl = requireArguments().getParcelable(Parameters.ORDER_URL)!!

        parametersOf(buyType, orderUrl)
    }
    // endregion

    // region [View State]
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.merchantView.setOnFinishListener {
            // Only a true result counts as paid. A false finish is ignored and the screen stays
            // open.
            if (it) {
                presenter.onSuccessPay()
            }
        }
    }
    // endregion

    // region [Command]
    override fun openUrl(orderUrl: OrderUrl) {
        viewBinding.merchantView.setOrderUrl(orderUrl)
    }

    override fun showToast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }
    // endregion

}
