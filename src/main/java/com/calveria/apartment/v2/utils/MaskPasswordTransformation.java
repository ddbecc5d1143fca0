/*
 * Password transformation that shows each character of the field as the first character of a
 * caller-supplied mask string. getTransformation wraps the live source in a MaskedCharSequence,
 * which keeps the source's length but answers every charAt with the mask character. The field
 * therefore shows one mask symbol per typed character.
 */
package com.calveria.apartment.v2.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskPasswordTransformation extends PasswordTransformationMethod {
    String mask;

    public MaskPasswordTransformation(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // The index and the source content are ignored; the mask must be non-empty, or this
            // throws StringIndexOutOfBoundsException. With mask "*" and source "abc", toString
            // gives "***".
            return mask.charAt(0);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Sub-ranges stay masked, so code that slices the text still never sees the real
            // characters.
            return new MaskedCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(length());
            for (int i = 0; i < length(); i++) {
                sb.append(charAt(i));
            }
            return sb.toString();
        }
    }
}
