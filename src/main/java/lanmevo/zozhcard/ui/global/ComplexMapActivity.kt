/*
 * Shows the map image resource supplied by the injected Profile in a scalable image view.
 * setContentView must run before viewBinding is read, because the binding attaches to the inflated
 * layout.
 */
package lanmevo.zozhcard.ui.global

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import by.kirich1409.viewbindingdelegate.viewBinding

import com.davemorrissey.labs.subscaleview.ImageSource

import org.koin.android.ext.android.inject

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.ActivityBigImageBinding

class ComplexMapActivity: FragmentActivity() {
    private val viewBinding by viewBinding(ActivityBigImageBinding::bind)

    private val profile: Profile by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_image)
        // ImageSource.resource treats the value from getComplexMap as a drawable resource id.
        viewBinding.imageView.setImage(ImageSource.resource(profile.getComplexMap()))
    }
}
