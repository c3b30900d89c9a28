/*
 * Shows one story: its text in a WebView, its audio with a play/pause button and a seek bar, and a
 * banner ad. The Story arrives in the "story" extra; if it cannot be read, the screen goes back to
 * MainActivity. A Handler reposts progressUpdater to keep the seek bar in line with the
 * MediaPlayer. Those updates stop while the bar is dragged and in onPause, and start again after a
 * seek and in onResume. onDestroy releases the player.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import app.ProgressCalculator;
import app.model.Story;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

public class  WebViewActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    Story story;
    ImageView playButton;
    ProgressCalculator progressCalculator;
    MediaPlayer mediaPlayer;
    WebView webView;
    SeekBar seekBar;
    /**
     * Tracks the button state: true only between a tap that starts playback and the next pause,
     * completion or onPause.
     */
    boolean isPlaying = false;

    private Handler progressHandler = new Handler();
    /**
     * Reposts itself every 10 ms until removed: by the seek bar touch handlers and by onPause.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            // The updater assumes mediaPlayer exists, so it is only posted after the player is
            // created in onCreate.
            long duration = mediaPlayer.getDuration();
            long position = mediaPlayer.getCurrentPosition();

            int progressValue = progressCalculator.getProgressPercentage(position, duration);
            seekBar.setProgress(progressValue);

            // The first run waits 100 ms because of startProgressUpdates; every later run follows
            // 10 ms after the one before.
            progressHandler.postDelayed(this, 10);
        }
    };

    private AdView adView;

    /**
     * Takes a View so it can serve as a click handler; it runs the default back behaviour, which
     * finishes this activity.
     */
    public void ReturnHome(View view) {
        super.onBackPressed();
    }

    public void startProgressUpdates() {
        progressHandler.postDelayed(progressUpdater, 100);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        playButton.setImageResource(R.drawable.play);
        // Rewinding means the next tap on play starts from the beginning. The updater keeps
        // running, so the bar also moves back to the start.
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updater so it cannot overwrite the thumb position while the user drags.
        progressHandler.removeCallbacks(progressUpdater);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        progressHandler.removeCallbacks(progressUpdater);
        int totalDuration = mediaPlayer.getDuration();
        // Turns the bar's value back into a player position, in the same units that getDuration
        // returns.
        int currentPosition = progressCalculator.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);

        // update timer progress again
        startProgressUpdates();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Prepare the Ads
        adView = findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // get actionbar
        final ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.app_name);
        playButton = findViewById(R.id.player_control_button);
        String html="";

        try {
            // A missing extra, a wrong type or a null story all end up in the catch. That branch
            // returns before the player is created, so onPause, onResume and onDestroy see
            // mediaPlayer as null.
            story = (Story) getIntent().getExtras().get("story");
            html = story.getText();

        }catch (Exception e){
            Toast.makeText(this, "Loading faild", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        webView = findViewById(R.id.webview); // assigning webView object to the webView we have in xml file (in activity_web view.xml)

        webView.loadData(html, "text/html", "UTF-8");

        progressCalculator = new ProgressCalculator();

        // MediaPlayer.create returns a player that is already prepared, so the play button can
        // call start on it directly.
        mediaPlayer = MediaPlayer.create(this, story.getAudio());

        mediaPlayer.setOnCompletionListener(this);

        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);

        // Starts the updates before any playback, so the bar shows the position at the start of
        // the clip right away.
        startProgressUpdates();

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check for already playing
                if (isPlaying) {
                    isPlaying = false;
                    mediaPlayer.pause();
                    // Changing button image to play button
                    playButton.setImageResource(R.drawable.play);
                } else {
                    // Resume song
                    isPlaying = true;
                    mediaPlayer.start();
                    // Changing button image to pause button
                    playButton.setImageResource(R.drawable.pause);
                }

            }
        });


    }

    @Override
    protected void onPause() {

        super.onPause();
        if (mediaPlayer == null) {
            return;
        }

        // Updates stop until onResume. A playing player is paused, not reset, so the play button
        // starts it again on return.
        progressHandler.removeCallbacks(progressUpdater);
        if (isPlaying) {
            isPlaying = false;
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.play);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (mediaPlayer != null) {
            // Removed first so that the chain started in onCreate doesn't run twice.
            progressHandler.removeCallbacks(progressUpdater);
            startProgressUpdates();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


}
