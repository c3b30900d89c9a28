package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import android.content.Intent;

import b.e.a.a.e.a_2;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

public class SplashActivity extends a_2 {

    /**
     * Only resource ids, literal numbers and a font path are set here; nothing depends on runtime
     * state.
     */
    @Override
    public void a(b.e.a.a.f.a_2 configSplash) {

        configSplash.f(R.color.primary);
        configSplash.a(2000);
        configSplash.m(4);
        configSplash.n(2);
        configSplash.g(R.mipmap.ic_launcher);
        configSplash.b(2000);
        configSplash.a(b.a.a.a.b_2.Bounce);
        configSplash.h(400);
        configSplash.i(400);
        configSplash.d(3000);
        configSplash.l(3);
        configSplash.k(R.color.accent);
        configSplash.c(3000);
        configSplash.j(R.color.Wheat);

        //Customize Title
        configSplash.b("Brief schreiben Deutsch B1");
        configSplash.o(R.color.primary_text);
        configSplash.a(30.0F);
        configSplash.e(3000);
        configSplash.b(b.a.a.a.b_2.FlipInX);

        configSplash.a("fonts/germania_one.ttf");

    }

    /**
     * Starts MainActivity, which builds the category lists in its own onCreate.
     */
    @Override
    public void l() {
        // Start your app main activity
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }


}
