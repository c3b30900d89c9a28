// Stand-in for AwesomeSplash's ConfigSplash (com.viksaa.sssplash, not served here): what the splash
// shows and how long each animation takes. No path is drawn, so the size and path settings are ignored.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {

    private int backgroundColor;
    private int animCircularRevealDuration;
    private int revealFlagX;
    private int revealFlagY;
    private int logoSplash;
    private int animLogoSplashDuration;
    private Techniques animLogoSplashTechnique;
    private String titleSplash;
    private int titleTextColor;
    private float titleTextSize;
    private int animTitleDuration;
    private Techniques animTitleTechnique;
    private String titleFont;

    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setAnimCircularRevealDuration(int duration) { animCircularRevealDuration = duration; }
    public void setRevealFlagX(int revealFlagX) { this.revealFlagX = revealFlagX; }
    public void setRevealFlagY(int revealFlagY) { this.revealFlagY = revealFlagY; }
    public void setLogoSplash(int logoSplash) { this.logoSplash = logoSplash; }
    public void setAnimLogoSplashDuration(int duration) { animLogoSplashDuration = duration; }
    public void setAnimLogoSplashTechnique(Techniques technique) { animLogoSplashTechnique = technique; }
    /**
     * These six setters ignore their argument, unlike the library's ConfigSplash, which stores the
     * original size and path settings for the path it draws; unset fields here stay 0 or null.
     */
    public void setOriginalHeight(int originalHeight) { }
    public void setOriginalWidth(int originalWidth) { }
    public void setAnimPathStrokeDrawingDuration(int duration) { }
    public void setPathSplashStrokeSize(int size) { }
    public void setPathSplashStrokeColor(int color) { }
    public void setAnimPathFillingDuration(int duration) { }
    public void setPathSplashFillColor(int color) { }
    public void setTitleSplash(String titleSplash) { this.titleSplash = titleSplash; }
    public void setTitleTextColor(int titleTextColor) { this.titleTextColor = titleTextColor; }
    public void setTitleTextSize(float titleTextSize) { this.titleTextSize = titleTextSize; }
    public void setAnimTitleDuration(int duration) { animTitleDuration = duration; }
    public void setAnimTitleTechnique(Techniques technique) { animTitleTechnique = technique; }
    public void setTitleFont(String titleFont) { this.titleFont = titleFont; }

    public int getBackgroundColor() { return backgroundColor; }
    public int getAnimCircularRevealDuration() { return animCircularRevealDuration; }
    public int getRevealFlagX() { return revealFlagX; }
    public int getRevealFlagY() { return revealFlagY; }
    public int getLogoSplash() { return logoSplash; }
    public int getAnimLogoSplashDuration() { return animLogoSplashDuration; }
    public Techniques getAnimLogoSplashTechnique() { return animLogoSplashTechnique; }
    public String getTitleSplash() { return titleSplash; }
    public int getTitleTextColor() { return titleTextColor; }
    public float getTitleTextSize() { return titleTextSize; }
    public int getAnimTitleDuration() { return animTitleDuration; }
    public Techniques getAnimTitleTechnique() { return animTitleTechnique; }
    public String getTitleFont() { return titleFont; }
}
