/*
 * Splash screen driven by the AwesomeSplash base class. initSplash sets the background, logo, path
 * and title along with their animations and timings. animationsFinished starts MainActivity once
 * those animations end.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

public class SplashActivity extends AwesomeSplash {

    @Override
    public void initSplash(ConfigSplash configSplash) {

        // Colours here are passed as resource ids such as R.color.primary, not as colour values.
        configSplash.setBackgroundColor(R.color.primary);
        configSplash.setAnimCircularRevealDuration(2000);
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);
        configSplash.setLogoSplash(R.mipmap.ic_launcher);
        configSplash.setAnimLogoSplashDuration(2000);
        configSplash.setAnimLogoSplashTechnique(Techniques.Bounce);
        configSplash.setOriginalHeight(400);
        configSplash.setOriginalWidth(400);
        configSplash.setAnimPathStrokeDrawingDuration(3000);
        configSplash.setPathSplashStrokeSize(3);
        configSplash.setPathSplashStrokeColor(R.color.accent);
        configSplash.setAnimPathFillingDuration(3000);
        configSplash.setPathSplashFillColor(R.color.Wheat);

        //Customize Title
        configSplash.setTitleSplash("Brief schreiben Deutsch B1");
        configSplash.setTitleTextColor(R.color.primary_text);
        configSplash.setTitleTextSize(30.0F);
        configSplash.setAnimTitleDuration(3000);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);

        // The font is given as a relative file path, not as a resource id, so renaming the file
        // means changing this string.
        configSplash.setTitleFont("fonts/germania_one.ttf");

    }

    @Override
    public void animationsFinished() {
        // Start your app main activity
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }


}
