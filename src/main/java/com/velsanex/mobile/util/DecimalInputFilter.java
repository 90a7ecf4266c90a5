/*
 * Limits a text field to at most integerDigits digits before the decimal point and decimalDigits
 * after it by checking each edit. Under the InputFilter contract, returning null keeps the typed
 * text, an empty string drops it, and any other string replaces it.
 */
package com.velsanex.mobile.util;

import android.text.InputFilter;
import android.text.Spanned;

class DecimalInputFilter implements InputFilter {

    private final int integerDigits;
    private final int decimalDigits;

    DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String insert = null;
        // An empty source means a deletion, which is always let through with null.
        if (!"".equals(source.toString())) {
            String text = dest.toString();
            if (text.contains(".")) {
                int index = text.indexOf(".");
                // 判断整数和小数的长度
                int intLen = text.substring(0, text.indexOf(".")).length();
                int decimalLen = text.substring(text.indexOf(".") + 1).length();
                // Inserting more than one character into a non-empty field drops the whole insert.
                if (source.length() > 1 && !"".equals(text)) {
                    insert = "";
                } else {
                    // A dstart up to and including the dot's index means the edit lands in the
                    // integer part.
                    if (dstart < index + 1) {
                        if (this.integerDigits > intLen) {
                            insert = String.valueOf(source);
                        } else {
                            insert = "";
                        }
                    } else if (dstart > index) {
                        // Example with two decimals: on "3.5" the fraction has length 1, so
                        // overCount is 1 + 1 - 2 = 0, insert stays null and the digit is kept. On
                        // "3.50", decimalLen equals the limit, so the digit is dropped.
                        if (this.decimalDigits > decimalLen) {
                            String[] strings = text.split("\\.");
                            if (strings.length > 1) {
                                int overCount = strings[1].length() + 1 - this.decimalDigits;
                                if (overCount > 0) {
                                    insert = String.valueOf(source.subSequence(start, end - overCount));
                                }
                            }
                        } else {
                            insert = "";
                        }
                    }
                }
            } else {
                // A multi-character insert into an empty field skips every check here and is
                // accepted as is.
                if (source.length() > 1 && !"".equals(text)) {
                    insert = "";
                } else if (text.length() >= this.integerDigits && this.decimalDigits != 0) {
                    insert = ".".equals(source.toString()) ? "." : "";
                } else if (text.length() >= this.integerDigits && this.decimalDigits == 0) {
                    insert = "";
                }
            }
        }
        return insert;
    }
}
