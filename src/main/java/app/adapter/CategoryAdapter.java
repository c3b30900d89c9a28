/*
 * Shows one row per category title in a RecyclerView and, on a tap, opens ListActivity with the
 * row's index as the "pos" extra. That index is the only link to the stories: ListActivity uses it
 * to pick the matching list from MainActivity.categoryStories. So the titles given here must be in
 * the same order as that shared list.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.lanlavo.BriefSchreiben.DeutschB1.R;
import de.lanlavo.BriefSchreiben.DeutschB1.UI.ListActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    Context context;
    /**
     * The list itself is stored, so getItemCount and onBindViewHolder read whatever it holds at
     * the time they run.
     */
    ArrayList<String> titles;

    public CategoryAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        this.titles = titles;

    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {

        String title = titles.get(position);

        holder.titleView.setText(title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ListActivity.class);
                // The key "pos" must match the key ListActivity reads. The position is fixed when
                // the row is bound, so a tap sends the index this row was bound for.
                intent.putExtra("pos", position);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_category, parent, false);

        return new CategoryViewHolder(view);

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.category_name);

        }
    }
}
