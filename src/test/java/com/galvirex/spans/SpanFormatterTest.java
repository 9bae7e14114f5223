package com.galvirex.spans;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.galvirex.moviehub.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make Typeface and TextPaint behave as on a device, which the draw-state checks
 * below rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpanFormatterTest extends AppTestBase {
    /**
     * Checks SpanFormatter.format on SpanStyle values. Null in gives null out, and a text size
     * becomes one AbsoluteSizeSpan in dip over the whole text. A typeface becomes a TypefaceSpan
     * that, when drawing, keeps that typeface and fakes the bold and italic it lacks.
     */
    @Test
    public void nullGivesNull() {
        assertNull(SpanFormatter.format(null));
    }

    @Test
    public void textSizeSpansTheWholeTextInDip() {
        SpannableString text = SpanFormatter.format(new SpanStyle.Builder("Trailer").setTextSize(18).build());
        assertEquals("Trailer", text.toString());
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        assertEquals(1, spans.length);
        AbsoluteSizeSpan size = (AbsoluteSizeSpan) spans[0];
        assertEquals(18, size.getSize());
        assertTrue(size.getDip());
        assertEquals(0, text.getSpanStart(size));
        // "Trailer" has 7 characters, so the span covers 0 to 7.
        assertEquals(7, text.getSpanEnd(size));
    }

    @Test
    public void typefaceFakesTheBoldAndSkewThatItLacks() {
        SpannableString text = SpanFormatter.format(new SpanStyle.Builder("Trailer").setTypeface(Typeface.DEFAULT).build());
        TypefaceSpan span = text.getSpans(0, text.length(), TypefaceSpan.class)[0];
        TextPaint paint = new TextPaint();
        // The paint asks for bold italic and Typeface.DEFAULT is neither, so the span keeps
        // DEFAULT and fakes both: fake bold on and a skew of -0.25.
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        span.updateDrawState(paint);
        assertSame(Typeface.DEFAULT, paint.getTypeface());
        assertTrue(paint.isFakeBoldText());
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }
}
