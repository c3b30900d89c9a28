/*
 * Start screen that builds the category data, lists the category titles, and hosts the rating
 * prompt, the ad consent request and an exit dialog. onCreate calls loadAllCategories, which fills
 * the two static lists in step, then hands categoryTitles to CategoryAdapter. ListActivity and
 * ItemAdapter later read categoryStories by the index a tap carries. Each loadSchreiben method
 * builds one category's Story list and appends one title and one list. loadSchreiben5 also sends
 * the consent info request, so consent is checked each time the categories load.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import app.adapter.CategoryAdapter;

import app.model.Story;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
{

    /**
     * Static, so the contents outlive the activity; loadAllCategories fills them anew. Index i here
     * belongs to index i of categoryTitles; every loader adds to both together.
     */
    public static ArrayList<ArrayList<Story>> categoryStories = new ArrayList<>(); //used with ListActivity.java
    /**
     * Titles for the category screen; the same list object is handed to CategoryAdapter in
     * onCreate, so clearing it here also empties what the adapter shows.
     */
    public static ArrayList<String> categoryTitles = new ArrayList<>();
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    /**
     * Assigned only in the UNKNOWN branch of the consent callback and null until then, which is
     * why showConsentForm checks it.
     */
    ConsentForm consentForm;

    /**
     * Reached from onConsentFormLoaded, so the form is shown only after it has finished loading;
     * the null check covers any call before a form was built.
     */
    private void showConsentForm()
    {
        if (consentForm != null)
        {
            Log.d("MainActivity ----- : ", "show ok");
            consentForm.show();
        }
    }

    /**
     * Call order fixes list order: Schreiben 1 to 5 appear in this order, whatever the order of
     * the methods in the file. Each call empties both lists first, so they hold the five once.
     */
    public void loadAllCategories() {
        categoryTitles.clear();
        categoryStories.clear();
        loadSchreiben1();
        loadSchreiben2();
        loadSchreiben3();
        loadSchreiben4();
        loadSchreiben5();
    }

    /**
     * First category, with six stories. The order they are added is the order of the rows in
     * ListActivity, and each story's index is the position ItemAdapter binds for it.
     */
    public void loadSchreiben1() {

        Story story1 = new Story("Wandern", R.drawable.book, getString(R.string.text_webview_1), R.raw.wandern);
        Story story2 = new Story("Geburtstagsparty", R.drawable.ball, getString(R.string.text_webview_2), R.raw.geburtstagsparty);
        Story story3 = new Story("Mitarbeiter", R.drawable.ball, getString(R.string.text_webview_3), R.raw.mitarbeiter);
        Story story4 = new Story("Einladung", R.drawable.ball, getString(R.string.text_webview_4), R.raw.einladung);
        Story story5 = new Story("Hotel", R.drawable.ball, getString(R.string.text_webview_5), R.raw.hotel);
        Story story6 = new Story("Hochzeit", R.drawable.ball, getString(R.string.text_webview_6), R.raw.hochzeit);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(story1);
        stories.add(story2);
        stories.add(story3);
        stories.add(story4);
        stories.add(story5);
        stories.add(story6);

        categoryTitles.add("Schreiben 1");
        categoryStories.add(stories);

        // categoryStories ---> a list of story lists, one list per category

    }

    /**
     * Adds the fifth category, then starts the consent status request. Its callbacks run later,
     * after this method and loadAllCategories have returned.
     */
    public void loadSchreiben5() {

        Story story1 = new Story("Wohnungsanzeige", R.drawable.book, getString(R.string.text_webview_23), R.raw.wohnungsanzeige);
        Story story2 = new Story("Computerkurs", R.drawable.ball, getString(R.string.text_webview_24), R.raw.computerkurs);
        Story story3 = new Story("Wohnzimmerschrank", R.drawable.ball, getString(R.string.text_webview_25), R.raw.wohnzimmerschrank);
        Story story4 = new Story("Die Eltern", R.drawable.ball, getString(R.string.text_webview_26), R.raw.eltern);
        Story story5 = new Story("neuen Wohnung", R.drawable.ball, getString(R.string.text_webview_27), R.raw.wohnung);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(story1);
        stories.add(story2);
        stories.add(story3);
        stories.add(story4);
        stories.add(story5);

        categoryTitles.add("Schreiben 5");
        categoryStories.add(stories);

        //admob consent
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                Log.d("MainActivity ----- : ", "onConsentInfoUpdated");

                // PERSONALIZED and NON_PERSONALIZED are stored back as received. Only UNKNOWN
                // leads to more steps, and any other status is ignored.
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d("MainActivity ----- : ", "PERSONALIZED");
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        Log.d("MainActivity ----- : ", "NON_PERSONALIZED");
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:

                        Log.d("MainActivity ----- : ", "UNKNOWN");

                        // Only when the request location is in the EEA or cannot be told is a form
                        // built and loaded. In every other location the status is set to
                        // PERSONALIZED without asking the user.
                        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {

                            // If the URL cannot be parsed, privacyUrl stays null and is still
                            // passed to the builder.
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL("https://privacy-policy.example/view/policy");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            // The form offers both the personalized and the non-personalized
                            // choice. Its listener shows the form from onConsentFormLoaded, so
                            // nothing appears until loading completes.
                            consentForm = new ConsentForm.Builder(MainActivity.this, privacyUrl).withListener(new ConsentFormListener() {
                                @Override
                                public void onConsentFormLoaded() {
                                    Log.d("MainActivity ----- : ", "onConsentFormLoaded");
                                    showConsentForm();
                                }

                                @Override
                                public void onConsentFormError(String errorDescription) {
                                    Log.d("MainActivity ----- : ", "onConsentFormError");
                                    Log.d("MainActivity ----- : ", errorDescription);
                                }

                                @Override
                                public void onConsentFormOpened() {
                                    Log.d("MainActivity ----- : ", "onConsentFormOpened");
                                }

                                // The user's choice reaches this callback but is only logged here.
                                @Override
                                public void onConsentFormClosed(ConsentStatus userPrefs, Boolean userCanSetAdFree) {
                                    Log.d("MainActivity ----- : ", "onConsentFormClosed");
                                }
                            }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();

                            // Loading runs asynchronously; the form appears later through
                            // onConsentFormLoaded and showConsentForm.
                            consentForm.load();

                        }
                        else {

                            Log.d("MainActivity ----- : ", "PERSONALIZED else");
                            ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        break;
                    default:
                        break;
                }

            }

            // On failure no status is stored and no form is built, so a later call to
            // loadSchreiben5 is the next attempt.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d("MainActivity ----- : ", "onFailedToUpdateConsentInfo");
                Log.d("MainActivity ----- : ", errorDescription);
            }

        });



    }

    /**
     * Fourth category, with five stories, added in the same way as the others.
     */
    public void loadSchreiben4() {

        Story story1 = new Story("Deutschkurs", R.drawable.book, getString(R.string.text_webview_18), R.raw.deutschkurs);
        Story story2 = new Story("Bewerbungsschreiben", R.drawable.ball, getString(R.string.text_webview_19), R.raw.bewerbungsschreiben);
        Story story3 = new Story("Frau Meinert", R.drawable.ball, getString(R.string.text_webview_20), R.raw.meinert);
        Story story4 = new Story("Fernseher", R.drawable.ball, getString(R.string.text_webview_21), R.raw.fernseher);
        Story story5 = new Story("Urlaubsplanung", R.drawable.ball, getString(R.string.text_webview_22), R.raw.urlaubsplanung);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(story1);
        stories.add(story2);
        stories.add(story3);
        stories.add(story4);
        stories.add(story5);

        categoryTitles.add("Schreiben 4");
        categoryStories.add(stories);

    }


    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);

        alertDialog.setTitle("Exit Application?");

        alertDialog.setMessage("Are you sure you want to exit?");

        // With cancelable off, neither the back key nor a tap outside closes the dialog; only Exit
        // or No does.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Exit",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Moves the task to the background, then ends the process, so the static lists are
                // lost. ListActivity handles that on its next start by sending the user to
                // MainActivity when categoryStories is empty.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setInstallDays(0) removes the install-age condition, which leaves three launches as the
        // threshold. monitor() must run before showRateDialogIfMeetsConditions so that this launch
        // is counted first.
        AppRate config = AppRate.with(this);
        config.setInstallDays(0);
        config.setLaunchTimes(3);
        config.setRemindInterval(2);
        config.setShowLaterButton(true);
        config.setDebug(false);
        config.setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickButton(int i) {
                Log.d(MainActivity.class.getName(), Integer.toString(i));
            }
        });
        config.monitor();

        AppRate.showRateDialogIfMeetsConditions(this);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.app_name);
        // Must run before the adapter is created, so the titles are in place when the list first
        // binds. It also clears entries left in the static lists by an earlier creation of this
        // activity.
        loadAllCategories();
        adapter = new CategoryAdapter(this, categoryTitles);

        recyclerView = findViewById(R.id.recycler_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


    }


    /**
     * Second category, with six stories, appended right after the first so its index is 1.
     */
    public void loadSchreiben2() {

        Story story1 = new Story("Antwort", R.drawable.book, getString(R.string.text_webview_7), R.raw.antwort);
        Story story2 = new Story("Wohnung vermieten", R.drawable.ball, getString(R.string.text_webview_8), R.raw.vermieten);
        Story story3 = new Story("Wohnung kümmern", R.drawable.ball, getString(R.string.text_webview_9), R.raw.kummern);
        Story story4 = new Story("Geburtstag", R.drawable.ball, getString(R.string.text_webview_10), R.raw.geburtstag);
        Story story5 = new Story("Touristeninformation", R.drawable.ball, getString(R.string.text_webview_11), R.raw.touristeninformation);
        Story story6 = new Story("Lübeck fahren", R.drawable.ball, getString(R.string.text_webview_12), R.raw.lubeck);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(story1);
        stories.add(story2);
        stories.add(story3);
        stories.add(story4);
        stories.add(story5);
        stories.add(story6);

        categoryTitles.add("Schreiben 2");
        categoryStories.add(stories);

    }


    /**
     * Third category, with five stories, at index 2 between the second and fourth.
     */
    public void loadSchreiben3() {

        Story story1 = new Story("Einzugsfeier", R.drawable.book, getString(R.string.text_webview_13), R.raw.einzugsfeier);
        Story story2 = new Story("Internationaler Tag", R.drawable.ball, getString(R.string.text_webview_14), R.raw.internationaler);
        Story story3 = new Story("Verkäuferin", R.drawable.ball, getString(R.string.text_webview_15), R.raw.verkauferin);
        Story story4 = new Story("Sekretärin", R.drawable.ball, getString(R.string.text_webview_16), R.raw.sekretarin);
        Story story5 = new Story("Heizung", R.drawable.ball, getString(R.string.text_webview_17), R.raw.heizung);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(story1);
        stories.add(story2);
        stories.add(story3);
        stories.add(story4);
        stories.add(story5);

        categoryTitles.add("Schreiben 3");
        categoryStories.add(stories);

    }



}
