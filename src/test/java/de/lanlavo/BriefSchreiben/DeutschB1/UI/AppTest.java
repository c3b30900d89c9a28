/*
 * Robolectric tests that drive MainActivity, ListActivity and WebViewActivity the way a user
 * would. launchMain builds the main screen. tap clicks a RecyclerView row and builds the next
 * activity from the intent that click started, so the extras and screen order are the app's own.
 * setUp gives every media source a 1000 ms duration, and the audio tests' numbers come from that.
 * MainActivity.categoryStories is a static list that the activities share, so tests rely on it
 * being filled or clear it on purpose. The consent form appears as a plain AlertDialog, and its
 * choice persists in the SharedPreferences that ConsentInformation reads.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ProgressCalculator;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app does after its start, each through the app as it joins itself, then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        // Every data source reports 1000 ms and no preparation delay, so a progress of p percent
        // stands for p*10 ms: 80 maps to 800 ms, and 500 ms of playing shows about 50.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static ActivityController<MainActivity> launchMain() {
        // Clearing AppRate's static singleton gives each launch a new AppRate, as after a fresh
        // process start; rateDialogShowsOnThirdLaunchAndLogsClick launches three times in one test
        // and depends on this.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Joins the text of each child view the RecyclerView currently holds, each followed by '|',
     * for example "A|B|"; it assumes every child is a TextView, and StartTest reuses it.
     */
    static String rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i)).getText()).append('|');
        }
        return rows.toString();
    }

    /** Taps a row and starts the activity that the tap asked for. */
    private static <T extends Activity> ActivityController<T> tap(Activity from, int listId, int row, Class<T> next) {
        ((RecyclerView) from.findViewById(listId)).getChildAt(row).performClick();
        // The intent the click started; if the click started none, this is null and the next line
        // fails with a NullPointerException instead of an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from that intent hands its extras, such as pos, to the next activity, just as
        // the app would.
        return Robolectric.buildActivity(next, intent).setup();
    }

    private static ActivityController<WebViewActivity> openFirstLetter() {
        // First category, then its first letter; by the rows and HTML checked in the tests below,
        // that letter is Wandern.
        ListActivity list = tap(launchMain().get(), R.id.recycler_category, 0, ListActivity.class).get();
        return tap(list, R.id.recycler_items, 0, WebViewActivity.class);
    }

    private static void pressBack(Activity activity) {
        // Sends both halves of a key press, because back handling may react to the down event or,
        // through onBackPressed, to the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void categoriesShowOnceEachAfterRecreate() {
        ActivityController<MainActivity> main = launchMain();
        // recreate rebuilds MainActivity in the same process, so the static categoryStories
        // survives; five rows and a size of 5 show the categories were not added a second time.
        main.recreate();
        assertEquals("Schreiben 1|Schreiben 2|Schreiben 3|Schreiben 4|Schreiben 5|", rows(main.get(), R.id.recycler_category));
        assertEquals(5, MainActivity.categoryStories.size());
    }

    @Test
    public void categoryRowListsItsLetters() {
        ActivityController<ListActivity> list = tap(launchMain().get(), R.id.recycler_category, 2, ListActivity.class);
        // The tapped row index travels as the int extra pos; the -1 default would show up here if
        // the extra were missing.
        assertEquals(2, list.getIntent().getIntExtra("pos", -1));
        assertEquals("Einzugsfeier|Internationaler Tag|Verkäuferin|Sekretärin|Heizung|", rows(list.get(), R.id.recycler_items));
    }

    @Test
    public void listWithoutPosShowsToastAndFirstCategory() {
        // Launching main first fills the static categoryStories, which ListActivity reads even
        // when it has no pos extra.
        launchMain();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // With no pos, the list shows the toast and falls back to the first category, whose
        // letters start with Wandern.
        assertEquals("Loading faild", ShadowToast.getTextOfLatestToast());
        assertEquals("Wandern|Geburtstagsparty|Mitarbeiter|Einladung|Hotel|Hochzeit|", rows(list, R.id.recycler_items));
    }

    @Test
    public void listRestoredWithoutCategoriesReturnsToMain() {
        // Emptying the static list sets up a ListActivity that has a valid pos but no categories
        // to read it from.
        MainActivity.categoryStories.clear();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("pos", 2)).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void letterShowsTextAndBannerAndGoesHome() {
        WebViewActivity web = openFirstLetter().get();
        // The last loadData call on the WebView holds the story's HTML, which begins with its
        // title in an h3.
        ShadowWebView.LoadData data = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadData();
        assertTrue(data.data.startsWith("<h3>Wandern</h3>"));
        assertEquals("text/html", data.mimeType);
        // AdView keeps the request given to loadAd in its private field request; a non-null value
        // means the banner was asked to load.
        assertNotNull(ReflectionHelpers.getField(web.findViewById(R.id.adView), "request"));

        ((ViewGroup) web.findViewById(R.id.player_control_button).getParent()).getChildAt(0).performClick();
        // The view clicked just above is the first child of the player button's parent; clicking
        // it finishes the activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void letterWithoutStoryReturnsToMain() {
        // Built with no extras, so there is no story; the test pauses it before checking the
        // toast, the intent back to MainActivity and that it is finishing.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class).setup();
        web.pause();
        assertEquals("Loading faild", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(web.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void audioPlaysPausesSeeksAndRewinds() {
        WebViewActivity web = openFirstLetter().get();
        ImageView button = web.findViewById(R.id.player_control_button);
        SeekBar seekBar = web.findViewById(R.id.seek_bar);

        button.performClick();
        assertTrue(web.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Moves the main looper clock 500 ms ahead: 500*100/1000 = 50, and the delta of 1 allows
        // the last progress update to land one step off.
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(50, seekBar.getProgress(), 1);

        button.performClick();
        assertFalse(web.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The seek listener is called directly around setProgress, as a drag would; on stop, 80
        // maps to 80*1000/100 = 800 ms.
        web.onStartTrackingTouch(seekBar);
        seekBar.setProgress(80);
        web.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(800, web.mediaPlayer.getCurrentPosition());

        // Playing from 800 ms, 300 ms of looper time passes the 1000 ms end, so completion turns
        // isPlaying off, restores the play icon and returns the position to 0.
        button.performClick();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertFalse(web.isPlaying);
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(0, web.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void audioPlaysAgainAfterLeavingAndIsReleasedAtDestroy() {
        ActivityController<WebViewActivity> controller = openFirstLetter();
        WebViewActivity web = controller.get();
        ImageView button = web.findViewById(R.id.player_control_button);
        SeekBar seekBar = web.findViewById(R.id.seek_bar);
        button.performClick();

        // Pausing and stopping while audio plays sets the button back to the play icon.
        controller.pause().stop();
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        seekBar.setProgress(80);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        // A progress set while stopped is still 80 after 100 ms, so nothing updates the bar while
        // the activity is stopped.
        assertEquals(80, seekBar.getProgress());

        controller.restart().resume();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        // After restart and resume, 200 ms of looper time brings the bar to 0, so the updater runs
        // again and reads the player from its start.
        assertEquals(0, seekBar.getProgress());
        button.performClick();
        assertTrue(web.mediaPlayer.isPlaying());

        controller.pause().stop().destroy();
        // END is the shadow state after release(), so destroy released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(web.mediaPlayer).getState());
    }

    @Test
    public void backAsksBeforeExitAndNoKeepsTheApp() {
        MainActivity main = launchMain().get();
        ListActivity list = tap(main, R.id.recycler_category, 0, ListActivity.class).get();
        pressBack(list);
        // Back on the list finishes it directly, with no dialog; only MainActivity asks before
        // leaving.
        assertTrue(list.isFinishing());

        pressBack(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is found by the appcompat alertTitle id, so the exit dialog is the support
        // AlertDialog, which the next line casts to.
        assertEquals("Exit Application?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's dismissal is posted to the main looper, so the looper is idled before the
        // dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rateDialogShowsOnThirdLaunchAndLogsClick() {
        // With a stored consent status the launches show no consent form (see
        // consentFormStoresChoiceWhichIsKept), so the latest AlertDialog can only be the rate
        // dialog.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        launchMain();
        launchMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launchMain();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button's which value is DialogInterface.BUTTON_NEGATIVE, -2; the first log
        // under MainActivity's class name must be that value.
        assertEquals("-2", ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }

    @Test
    public void consentFormStoresChoiceWhichIsKept() {
        MainActivity main = launchMain().get();
        // Each test starts with fresh SharedPreferences, so the status is UNKNOWN and the first
        // launch shows the consent form.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The form's negative button is Non-personalized ads, which stores NON_PERSONALIZED.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());

        launchMain();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());
        // Over both launches only one dialog was ever shown: the second launch found the stored
        // status and opened neither the form nor anything else.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void progressCalculatorConvertsBothWays() {
        ProgressCalculator calculator = new ProgressCalculator();
        // 250*100/1000 = 25 and back, 25*1000/100 = 250; a duration of 0 returns 0 instead of
        // dividing by zero.
        assertEquals(25, calculator.getProgressPercentage(250, 1000));
        assertEquals(250, calculator.progressToTimer(25, 1000));
        assertEquals(0, calculator.getProgressPercentage(250, 0));
    }
}
