// Stand-in for AwesomeSplash (com.viksaa.sssplash, not served here): a small splash built in code.
// It reveals the background colour, growing from the configured corner, animates the logo and then the title
// with the real YoYo library, then calls animationsFinished().
package com.viksaa.sssplash.lib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));
        root.setVisibility(View.INVISIBLE);

        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogoSplash());
        logo.setVisibility(View.INVISIBLE);
        root.addView(logo);

        TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ContextCompat.getColor(this, config.getTitleTextColor()));
        title.setTextSize(config.getTitleTextSize());
        title.setTypeface(Typeface.createFromAsset(getAssets(), config.getTitleFont()));
        title.setVisibility(View.INVISIBLE);
        root.addView(title);

        setContentView(root);
        root.post(() -> reveal(root, logo, title, config));
    }

    private void reveal(View root, View logo, View title, ConfigSplash config) {
        // The root scales from 0 to 1 around a corner or its centre, where the library's
        // AwesomeSplash draws a circular reveal; the flag values are compared as they stand.
        root.setPivotX(config.getRevealFlagX() == 4 ? root.getWidth() : root.getWidth() / 2f);
        root.setPivotY(config.getRevealFlagY() == 2 ? root.getHeight() : root.getHeight() / 2f);
        AnimatorSet reveal = new AnimatorSet();
        reveal.playTogether(ObjectAnimator.ofFloat(root, View.SCALE_X, 0, 1), ObjectAnimator.ofFloat(root, View.SCALE_Y, 0, 1));
        reveal.setDuration(config.getAnimCircularRevealDuration());
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                logo.setVisibility(View.VISIBLE);
                YoYo.with(config.getAnimLogoSplashTechnique())
                        .duration(config.getAnimLogoSplashDuration())
                        .onEnd(logoAnimation -> {
                            title.setVisibility(View.VISIBLE);
                            YoYo.with(config.getAnimTitleTechnique())
                                    .duration(config.getAnimTitleDuration())
                                    .onEnd(titleAnimation -> animationsFinished())
                                    .playOn(title);
                        })
                        .playOn(logo);
            }
        });
        root.setVisibility(View.VISIBLE);
        reveal.start();
    }
}
