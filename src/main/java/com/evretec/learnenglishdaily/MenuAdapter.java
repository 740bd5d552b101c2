package com.evretec.learnenglishdaily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Custom adapter that binds data to RecyclerView items
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;

    // Drawer rows with their icons and titles
    List<TitleEntry> items = Collections.emptyList();
    private LayoutInflater inflater;

    // For database operations
    Activity activity;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;

    /**
     * Initializes the adapter with context and menu items
     */
    public MenuAdapter(Context context, List<TitleEntry> items) {
        // The inflater is bound to the constructor's context for the life of the adapter.
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here. The
        // Exit row needs it for the transition override and finish().
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRow(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int i) {
        bindRow(holder, i);
    }

    /**
     * Bind data to the row views
     */
    public void bindRow(MenuViewHolder holder, int index) {
        TitleEntry item = items.get(index);
        holder.titleView.setText(item.label);
        // item.iconId is passed as a drawable resource ID, so every TitleEntry must carry a valid
        // image resource in that field.
        holder.iconView.setImageResource(item.iconId);
    }

    /**
     * Create a new drawer item with custom layout
     */
    public MenuViewHolder createRow(ViewGroup viewGroup, int i) {
        // Inflate the custom drawer row layout
        View view = inflater.inflate(R.layout.custom_row, viewGroup, false);
        return new MenuViewHolder(view);
    }

    /**
     * ViewHolder to store views for the custom drawer row layout
     */
    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.listTitle);
            iconView = (ImageView) itemView.findViewById(R.id.listIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Handle menu item selection
            switch (getAdapterPosition()) {
                case 0: {
                    // Return to the home screen
                    AppState.drawerLayout.closeDrawers();
                    // Cleared before leaving, so the flag no longer reports an open section once
                    // the home screen starts.
                    AppState.insideSection = false;
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task before
                    // MainActivity starts, so Back cannot return to the screen the drawer was
                    // opened from.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(homeIntent);
                    break;
                }
                case 1:
                    // Open settings
                    Intent intent = new Intent(context, Saving_Settings.class);
                    context.startActivity(intent);
                    AppState.drawerLayout.closeDrawers();
                    break;
                case 2:
                    // More apps
                    new AppActions(context).openMoreApps();
                    AppState.drawerLayout.closeDrawers();
                    // Cases 2 to 5 return instead of breaking, so only home and settings reach the
                    // transition override after the switch.
                    return;
                case 3:
                    // Rate app
                    new AppActions(context).rateApp();
                    AppState.drawerLayout.closeDrawers();
                    return;
                case 4:
                    // Share app
                    new AppActions(context).shareApp();
                    AppState.drawerLayout.closeDrawers();
                    return;
                case 5:
                    // Exit
                    if (AppState.exitCount == 4) {
                        // Show exit dialog
                        new ExitDialogFragment().show(AppState.fragmentManager, "exitDialog");
                        AppState.drawerLayout.closeDrawers();
                        return;
                    } else {
                        // Save usage data and exit through the main screen
                        dbHelper = new AppDatabaseHelper(context);
                        database = dbHelper.getWritableDatabase();
                        dbHelper.updateOthers(database);
                        dbHelper.close();
                        Intent i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The key "Exit me", space included, must match exactly on the reading
                        // side.
                        i.putExtra("Exit me", true);
                        context.startActivity(i);
                        // The transition is overridden after startActivity and before finish() so
                        // it applies to this switch.
                        activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
                        activity.finish();
                        AppState.drawerLayout.closeDrawers();
                        return;
                    }
                default:
                    return;
            }

            // Play transition animation
            activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        }
    }
}
