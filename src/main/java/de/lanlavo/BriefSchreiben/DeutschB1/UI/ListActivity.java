/*
 * Shows the stories of one category, chosen by the "pos" extra, reading them from MainActivity's
 * static categoryStories. If that list is empty, it starts MainActivity and closes itself instead.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import app.adapter.ItemAdapter;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

public class ListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ItemAdapter adapter;
    int position;

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.app_name);

        try {
            // If the extra is missing, the toast is shown and position keeps its default of 0, so
            // the first category is listed.
            position = (int) getIntent().getExtras().get("pos");

        } catch (Exception e) {
            Toast.makeText(this, "Loading faild", Toast.LENGTH_SHORT).show();
        }

        // After the process was restarted, MainActivity has not filled categoryStories yet.
        if (MainActivity.categoryStories.isEmpty()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // position indexes categoryStories in the same order as MainActivity.categoryTitles, which
        // is the list CategoryAdapter took the index from.
        adapter = new ItemAdapter(this, MainActivity.categoryStories.get(position));

        recyclerView = findViewById(R.id.recycler_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

}
