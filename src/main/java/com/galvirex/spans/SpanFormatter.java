/*
 * Turns a SpanStyle into a SpannableString. When the style's PatternSpec has a non-empty pattern,
 * every regex match in the text gets the configured spans; otherwise the whole text does. Each
 * apply method reads one property and adds a span only when the property differs from its unset
 * value (0, false, null, or positive zero for floats). A SpanStyle left at defaults therefore
 * comes back as plain text. Both branches call the apply methods in the same order.
 */
package com.galvirex.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SpanFormatter {
    // region Public Methods
    public static SpannableString format(SpanStyle spanStyle) {

        // A null style yields null, not an empty string.
        if(spanStyle != null) {
            return buildSpannable(spanStyle);
        } else {
            return null;
        }
    }
    // endregion

    // region Private Methods
    private static SpannableString buildSpannable(SpanStyle spanStyle) {

        SpannableString spannableString = null;

        if( spanStyle != null ) {

            String text = spanStyle.getText();
            spannableString = new SpannableString( text );

            // Defaults used when there is no PatternSpec: the empty pattern selects the whole-text
            // branch, and -1 matches no case of the switch.
            String pattern = "";
            int flags = -1;
            PatternSpec spec = spanStyle.getSpec();
            if( spec != null ) {
                pattern = spec.getPattern();
                flags = spec.getFlags();
            }

            // TextUtils.isEmpty also treats a null pattern from the spec as empty, so that case
            // styles the whole text too.
            if (!TextUtils.isEmpty(pattern)) {

                /** These backslashes allow us to support regex pattern as well as simple string patterns */
                pattern = pattern.replaceAll("\\(","\\\\(");
                // With the previous line, every parenthesis is escaped: "f(x)" becomes the regex
                // f\(x\), which matches the literal text f(x). Regex grouping with parentheses is
                // therefore not available, while other regex syntax still works.
                pattern = pattern.replaceAll("\\)","\\\\)");

                // A pattern that fails to compile, or flags other than 0 and 1, leaves p null.
                // Then no span is applied at all, and the whole-text branch is not used instead.
                Pattern p = null;
                // 0: case-sensitive match, 1: case-insensitive match
                switch( flags ) {
                    case 0:
                        try{
                            p = Pattern.compile( pattern );
                        } catch (PatternSyntaxException ex){
                            ex.printStackTrace();
                        }
                        break;
                    case 1:
                        try{
                            p = Pattern.compile( pattern, Pattern.CASE_INSENSITIVE);
                        } catch (PatternSyntaxException ex){
                            ex.printStackTrace();
                        }
                        break;
                }

                if( p != null ) {
                    Matcher m = p.matcher(text);

                    // Example: pattern "an" on "banana" yields matches [1,3) and [3,5), and the
                    // apply methods run once for each range.
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();

                        applyForegroundColor(spanStyle, spannableString, start, end);
                        applyBackgroundColor(spanStyle, spannableString, start, end);

                        applyTypeface(spanStyle, spannableString, start, end);

                        applyRelativeSize(spanStyle, spannableString, start, end);
                        applyTextSize(spanStyle, spannableString, start, end);

                        applyUrl(spanStyle, spannableString, text, start, end);

                        applyUnderline(spanStyle, spannableString, start, end);
                        applyStrikethrough(spanStyle, spannableString, start, end);

                        applyQuote(spanStyle, spannableString, start, end);
                        applySubscript(spanStyle, spannableString, start, end);
                        applySuperscript(spanStyle, spannableString, start, end);

                        applyClickable( spanStyle, spannableString, start, end );

                        applyScaleX(spanStyle, spannableString, start, end);
                    }
                }

            } else {
                // Whole-text case: the range is [0, length), for example [0,5) for "Hello".
                int length = text.length();

                int start = 0;
                int end = length;

                applyForegroundColor(spanStyle, spannableString, start, end);
                applyBackgroundColor(spanStyle, spannableString, start, end);

                applyTypeface(spanStyle, spannableString, start, end);

                applyRelativeSize(spanStyle, spannableString, start, end);
                applyTextSize(spanStyle, spannableString, start, end);

                applyUrl(spanStyle, spannableString, text, start, end);

                applyUnderline(spanStyle, spannableString, start, end);
                applyStrikethrough(spanStyle, spannableString, start, end);
                
                applyQuote(spanStyle, spannableString, start, end);
                applySubscript(spanStyle, spannableString, start, end);
                applySuperscript(spanStyle, spannableString, start, end);
                
                applyClickable( spanStyle, spannableString, start, end );

                applyScaleX(spanStyle, spannableString, start, end);

                }
        }

        return spannableString;
    }

    // region Apply Methods
    private static void applyForegroundColor(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        // 0 means unset, so fully transparent black can never be applied. Any other ARGB value is
        // applied, including -1, which is opaque white.
        int foregroundColor = spanStyle.getForegroundColor();
        if(foregroundColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    private static void applyBackgroundColor(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        int backgroundColor = spanStyle.getBackgroundColor();
        if(backgroundColor != 0) {
            spannableString.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyTypeface(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        Typeface typeface = spanStyle.getTypeface();
        // Uses CustomTypefaceSpan so a Typeface object can be applied. The empty family string
        // goes unused, because the subclass overrides both update methods without calling super.
        if( typeface != null ) {
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private static void applyRelativeSize(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        float relativeSize = spanStyle.getRelativeSize();
        // Compares raw bits, so only positive zero counts as unset: 1.5f applies a 1.5x size,
        // while -0.0f and NaN still create a span.
        if(Float.floatToRawIntBits(relativeSize) != 0) {
            spannableString.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyScaleX(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        float scaleX = spanStyle.getScaleX();
        // Same raw-bits test as applyRelativeSize; 0.5f, for example, halves character width.
        if(Float.floatToRawIntBits(scaleX) != 0) {
            spannableString.setSpan(new ScaleXSpan(scaleX), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    private static void applyTextSize(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        int textSize = spanStyle.getTextSize();
        if (textSize != 0) {
            // The true argument makes AbsoluteSizeSpan read textSize as dp, so 16 means 16dp
            // rather than 16 pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyUrl(SpanStyle spanStyle, SpannableString spannableString, String text, int start, int end) {
        if(spanStyle.isUrl()) {
            // The link target is the entire text, not the matched range, so every match in pattern
            // mode points to the same URL.
            spannableString.setSpan(new URLSpan(text), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyUnderline(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        if(spanStyle.isUnderline()){
            spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyStrikethrough(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        if( spanStyle.isStrikethrough() ) {
            spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    private static void applyQuote(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        int quoteColor = spanStyle.getQuoteColor();
        // Unset when 0; otherwise the color is handed to QuoteSpan.
        if(quoteColor != 0) {
            spannableString.setSpan(new QuoteSpan(quoteColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applySubscript(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        if( spanStyle.isSubscript() ) {
            spannableString.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applySuperscript(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        if( spanStyle.isSuperscript() ) {
            spannableString.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    private static void applyClickable(SpanStyle spanStyle, SpannableString spannableString, int start, int end) {
        // Attaches the caller's ClickableSpan object directly instead of creating a new span.
        ClickableSpan clickableSpan = spanStyle.getClickableSpan();
        if( clickableSpan != null ) {
            spannableString.setSpan( clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    // endregion
    // endregion
    
    // region Static Classes
    private static class CustomTypefaceSpan extends TypefaceSpan {

        /**
         * Applied both when drawing and when measuring, so measured widths match the glyphs that
         * are drawn.
         */
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface typeface) {
            super(family);
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypefaceToPaint(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypefaceToPaint(paint, typeface);
        }

        private static void applyTypefaceToPaint(Paint paint, Typeface typeface) {
            // fake holds style bits the paint already had but the new typeface lacks, and those
            // bits are synthesized. A paint without a typeface counts as NORMAL, so nothing is
            // faked. Example: old BOLD_ITALIC (3) and new NORMAL (0) give 3, which turns on fake
            // bold and a -0.25 skew. Old BOLD (1) and new BOLD (1) give 0.
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();

            int fake = oldStyle & ~typeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            // Set after the flags, so the paint ends up with the new typeface plus any synthesized
            // style.
            paint.setTypeface(typeface);
        }
    }
    // endregion
}
