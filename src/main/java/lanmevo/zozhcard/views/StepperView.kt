/*
 * Shows an integer between minus and plus buttons and enables each button only while the value is
 * inside its bound. Bounds and the starting value come from XML attributes in init, and setMin,
 * setMax and setCurrent can change them later. Each of these setters re-runs invalidateButtons.
 * Clicks ask an optional listener about the proposed value before changing it.
 */
package lanmevo.zozhcard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanmevo.zozhcard.R

class StepperView : ConstraintLayout {

    private var onMinusClick: ((Int)->Boolean)? = null;
    private var onPlusClick: ((Int)->Boolean)? = null;
    /**
     * These defaults are overwritten in init, where absent attributes give min 0, max 9 and a
     * start of 1.
     */
    private var minValue: Int = 0
    private var maxValue: Int = 10
    private var initValue: Int = 0
    private lateinit var rootView: ConstraintLayout

    private lateinit var minusView: View
    private lateinit var minusTextView: TextView
    private lateinit var plusView: View
    private lateinit var plusTextView: TextView
    private lateinit var countView: TextView
    var value: Int = 0
        private set

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        rootView = inflate(context, R.layout.view_stepper, this) as ConstraintLayout

        minusView = rootView.findViewById(R.id.minus_view)
        minusTextView = rootView.findViewById(R.id.minus_text_view)
        plusView = rootView.findViewById(R.id.plus_view)
        plusTextView = rootView.findViewById(R.id.plus_text_view)
        countView = rootView.findViewById(R.id.count_view)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepperView, defStyle, 0)
        minValue = typedArray.getInt(R.styleable.StepperView_minValue, 0)
        maxValue = typedArray.getInt(R.styleable.StepperView_maxValue, 9)
        initValue = typedArray.getInt(R.styleable.StepperView_initValue, 1)
        value = initValue
        typedArray.recycle()
        countView.text = value.toString()
        invalidateButtons()

        // A listener returning false vetoes the change
        minusView.setOnClickListener {
            onMinusClick?.let {
                if (!it(value - 1)) {
                    return@setOnClickListener
                }
            }
            // Pre-decrement updates value before it is shown; for example, value 1 with min 0
            // becomes 0 and disables minus.
            countView.text = (--value).toString()
            invalidateButtons()
        }
        plusView.setOnClickListener {
            onPlusClick?.let {
                if (!it(value + 1)) {
                    return@setOnClickListener
                }
            }
            countView.text = (++value).toString()
            invalidateButtons()
        }
    }

    /**
     * With max 9, value 9 disables plus and value 8 enables it; a value outside the range disables
     * the button pointing further out.
     */
    private fun invalidateButtons() {
        plusTextView.isEnabled = value < maxValue
        plusView.isEnabled = value < maxValue
        minusTextView.isEnabled = value > minValue
        minusView.isEnabled = value > minValue
    }

    /**
     * Does not clamp to the bounds or call the listeners.
     */
    fun setCurrent(value: Int) {
        this.value = value
        countView.text = this.value.toString()
        invalidateButtons()
    }

    /**
     * The current value is not moved into the new range; only button states change.
     */
    fun setMin(value: Int) {
        this.minValue = value
        invalidateButtons()
    }

    fun setMax(value: Int) {
        this.maxValue = value
        invalidateButtons()
    }

    /**
     * Both listeners receive the value a click would produce and return true to accept it.
     */
    fun setOnCountChangeListener(onMinusClick: (Int)->Boolean, onPlusClick: (Int)->Boolean) {
        this.onMinusClick = onMinusClick
        this.onPlusClick = onPlusClick
    }

}
