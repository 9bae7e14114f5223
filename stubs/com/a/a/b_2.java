// Replacement for the rating dialog that AdManager calls (com.a.a.b_2), which no registry serves:
// a title and a five-star rating bar; a rating that the user sets goes to the listener. a_2 is
// its builder.
package com.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.appcompat.R;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The builder only holds settings until a() passes it to the dialog, and onCreate reads them when
 * the dialog is first shown. Each of the two buttons is added only when its label is non-empty,
 * and a tap on either one just dismisses the dialog. The bar moves in whole stars, and each rating
 * change goes to the listener with its fromUser flag. a(float) and a(int) store nothing.
 */
public class b_2 extends Dialog {
    public interface RatingListener {
        void onRatingSelected(b_2 ratingDialog, float rating, boolean fromUser);
    }

    private final a_2 builder;

    private b_2(a_2 builder) {
        super(builder.context, R.style.Theme_AppCompat_Dialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(ContextCompat.getColor(context, builder.titleColor));
        content.addView(title);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (builder.listener != null) {
                builder.listener.onRatingSelected(this, rating, fromUser);
            }
        });
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addButton(content, builder.firstButton, builder.firstButtonColor);
        addButton(content, builder.secondButton, builder.secondButtonColor);
        setContentView(content);
    }

    private void addButton(LinearLayout content, String label, int color) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(label);
        button.setTextColor(ContextCompat.getColor(getContext(), color));
        button.setOnClickListener(v -> dismiss());
        content.addView(button);
    }

    public static class a_2 {
        private final Context context;
        private String title;
        private int titleColor;
        private String firstButton;
        private String secondButton;
        private int firstButtonColor;
        private int secondButtonColor;
        private RatingListener listener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 b(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public a_2 b(String firstButton) {
            this.firstButton = firstButton;
            return this;
        }

        public a_2 c(String secondButton) {
            this.secondButton = secondButton;
            return this;
        }

        public a_2 c(int firstButtonColor) {
            this.firstButtonColor = firstButtonColor;
            return this;
        }

        public a_2 d(int secondButtonColor) {
            this.secondButtonColor = secondButtonColor;
            return this;
        }

        public a_2 a(float floatSetting) {
            return this;
        }

        public a_2 a(int intSetting) {
            return this;
        }

        public a_2 a(RatingListener listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
