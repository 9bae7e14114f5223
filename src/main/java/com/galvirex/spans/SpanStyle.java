/*
 * Value object read by SpanFormatter: a Builder collects the text and optional properties, and the
 * constructor copies each one into a field. The builder has setters only for text size and
 * typeface. Every other property keeps its Java default (0, false or null), which SpanFormatter
 * treats as unset. The constructor always assigns from the builder, so the -1 initializers on the
 * color and size fields are replaced and an unset value arrives as 0.
 */
package com.galvirex.spans;

import android.graphics.Typeface;
import android.text.style.ClickableSpan;

public final class SpanStyle {
    // region Instance Variables
    private final String text;

    private int foregroundColor  = -1;
    private int backgroundColor  = -1;
    private final Typeface typeface;
    private final float relativeSize;
    private int textSize  = -1;

    private final float scaleX;
    private final boolean url;
    private final boolean underline;
    private final boolean strikethrough;
    private int quoteColor  = -1;
    private final boolean subscript;
    private final boolean superscript;

    /**
     * Null here makes SpanFormatter style the whole text.
     */
    private final PatternSpec spec;
    // endregion

    private final ClickableSpan clickableSpan;

    // region Constructors
    public SpanStyle(Builder builder){
        this.text = builder.text;
        this.foregroundColor = builder.foregroundColor;
        this.backgroundColor = builder.backgroundColor;
        this.typeface = builder.typeface;
        this.relativeSize = builder.relativeSize;
        this.textSize = builder.textSize;
        this.url = builder.url;
        this.underline = builder.underline;
        this.strikethrough = builder.strikethrough;
        this.quoteColor = builder.quoteColor;
        this.subscript = builder.subscript;
        this.superscript = builder.superscript;
        this.spec = builder.spec;
        this.clickableSpan = builder.clickableSpan;
        this.scaleX = builder.scaleX;
    }
    // endregion

    // region Getters
    public String getText() {
        return text;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getRelativeSize() {
        return relativeSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isUrl() {
        return url;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public int getQuoteColor() {
        return quoteColor;
    }

    public boolean isSubscript() {
        return subscript;
    }

    public boolean isSuperscript() {
        return superscript;
    }

    public PatternSpec getSpec() {
        return spec;
    }

    public ClickableSpan getClickableSpan() {
        return clickableSpan;
    }

    public float getScaleX() {
        return scaleX;
    }

    // endregion

    // region Static Classes
    public static class Builder {
        private final String text;
        private int foregroundColor;
        private int backgroundColor;
        private Typeface typeface;
        private float relativeSize;
        private int textSize;
        private boolean url;
        private boolean underline;
        private boolean strikethrough;
        private int quoteColor;
        private boolean subscript;
        private boolean superscript;
        private PatternSpec spec;
        private ClickableSpan clickableSpan;
        private float scaleX;

        /**
         * Text is the only value the builder requires; everything else is optional.
         */
        public Builder(String text) {
            this.text = text;
        }

        /**
         * SpanFormatter reads this as dp; 0, the default, adds no size span.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Null, the default, adds no typeface span.
         */
        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * Each call makes a new SpanStyle from the builder's current values, so one builder can
         * produce several styles.
         */
        public SpanStyle build(){
            return new SpanStyle(this);
        }
    }
    // endregion
}
