/*
 * Stand-in for com.github.joelarmah.currency.CurrencyEditText (the library is not served by the
 * registry). Written from the app's use in ChargeFragment and CertificateOrderFragment: inflated from
 * layouts (the (Context, AttributeSet) constructor), setCurrency, setDelimiter, setSpacing,
 * setDecimals, setSeparator, and getCleanIntValue() read on every edit and on submit.
 *
 * An AppCompatEditText that formats what is typed as a sum while it is typed:
 *   currency symbol, then "." when the delimiter is on, then " " when spacing is on, then the
 *   digits grouped in threes with the separator, then (when decimals are on) "." and two digits.
 * With the app's settings (currency "₽", no delimiter, spacing, no decimals, separator ",") typing
 * 1500 shows "₽ 1,500" and getCleanIntValue() gives 1500. With decimals on, the digits typed fill
 * the amount from the right, cash-register style: 150075 shows "1,500.75". Empty input stays empty
 * (so the hint shows) and counts as 0. At most 9 whole-number digits are kept, so the value fits
 * an int.
 */
package com.github.joelarmah.currency;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Currency;
import java.util.Locale;

public class CurrencyEditText extends AppCompatEditText {

    private static final int MAX_WHOLE_DIGITS = 9;

    private String currency;
    private boolean delimiter;
    private boolean spacing;
    private boolean decimals = true;
    private String separator = ",";
    private boolean formatting;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        currency = localCurrencySymbol();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    applyFormat(s, digitsOf(s.toString()));
                }
            }
        });
    }

    private static String localCurrencySymbol() {
        try {
            return Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return "";
        }
    }

    /** The symbol shown before the amount ("" for none). */
    public void setCurrency(String currency) {
        String digits = digitsOf(textString());
        this.currency = currency == null ? "" : currency;
        reformat(digits, decimals);
    }

    /** Whether a "." follows the currency symbol. */
    public void setDelimiter(boolean delimiter) {
        String digits = digitsOf(textString());
        this.delimiter = delimiter;
        reformat(digits, decimals);
    }

    /** Whether a space separates the currency symbol from the amount. */
    public void setSpacing(boolean spacing) {
        String digits = digitsOf(textString());
        this.spacing = spacing;
        reformat(digits, decimals);
    }

    /** Whether the amount has two decimal places; the whole-number value is kept across the change. */
    public void setDecimals(boolean decimals) {
        String digits = digitsOf(textString());
        boolean before = this.decimals;
        this.decimals = decimals;
        reformat(digits, before);
    }

    /** The thousands separator ("" for none). */
    public void setSeparator(String separator) {
        String digits = digitsOf(textString());
        this.separator = separator == null ? "" : separator;
        reformat(digits, decimals);
    }

    /** The whole-number part of the amount shown; 0 when the field is empty. */
    public int getCleanIntValue() {
        String digits = digitsOf(textString());
        String whole = decimals ? wholeDigits(digits) : digits;
        return whole.isEmpty() ? 0 : Integer.parseInt(whole);
    }

    private String textString() {
        CharSequence text = getText();
        return text == null ? "" : text.toString();
    }

    private String prefix() {
        if (currency.isEmpty()) return "";
        return currency + (delimiter ? "." : "") + (spacing ? " " : "");
    }

    /**
     * The digits the user has typed: the text without the currency prefix, keeping digits only,
     * with leading zeros dropped and at most the allowed number of digits.
     */
    private String digitsOf(String text) {
        String body = text;
        String prefix = prefix();
        if (!prefix.isEmpty() && body.startsWith(prefix)) {
            body = body.substring(prefix.length());
        } else if (!currency.isEmpty()) {
            body = body.replace(currency, "");
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c >= '0' && c <= '9') {
                if (digits.length() == 0 && c == '0') continue;
                digits.append(c);
            }
        }
        int limit = MAX_WHOLE_DIGITS + (decimals ? 2 : 0);
        if (digits.length() > limit) {
            digits.setLength(limit);
        }
        if (digits.length() == 0 && body.indexOf('0') >= 0) {
            return "0";
        }
        return digits.toString();
    }

    /** The whole-number digits of a decimals-on digit string (all but the last two). */
    private static String wholeDigits(String digits) {
        if (digits.length() <= 2) return digits.isEmpty() ? "" : "0";
        return digits.substring(0, digits.length() - 2);
    }

    private void reformat(String digits, boolean digitsHaveDecimals) {
        String converted = digits;
        if (digitsHaveDecimals && !decimals) {
            converted = digits.isEmpty() ? "" : String.valueOf(Integer.parseInt(wholeDigits(digits)));
        } else if (!digitsHaveDecimals && decimals && !digits.isEmpty()) {
            converted = "0".equals(digits) ? "0" : digits + "00";
        }
        Editable text = getText();
        if (text != null) {
            applyFormat(text, converted);
        }
    }

    private void applyFormat(Editable text, String digits) {
        String formatted = format(digits);
        if (!formatted.contentEquals(text)) {
            formatting = true;
            try {
                text.replace(0, text.length(), formatted);
            } finally {
                formatting = false;
            }
        }
        Selection.setSelection(text, text.length());
    }

    private String format(String digits) {
        if (digits.isEmpty()) return "";
        String whole;
        String fraction = null;
        if (decimals) {
            String padded = digits.length() < 3 ? "000".substring(digits.length()) + digits : digits;
            whole = padded.substring(0, padded.length() - 2);
            fraction = padded.substring(padded.length() - 2);
        } else {
            whole = digits;
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) grouped.append(separator);
            grouped.append(whole.charAt(i));
        }
        return prefix() + grouped + (fraction == null ? "" : "." + fraction);
    }
}
