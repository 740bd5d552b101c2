package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

/**
 * Processes menu item selections
 */
public class MenuItemHandler {

    /**
     * Routes menu item actions to the appropriate handler
     *
     * @param menuItem Selected menu item
     * @param context Current context
     * @param oldView Current content view
     * @param requiredView Target content view
     * @return Processed menu item
     */
    public MenuItem handleMenuItem(MenuItem menuItem, Context context,
                                   View oldView, View requiredView) {

        // Only these IDs do anything; any other ID falls through the switch with no action.
        switch (menuItem.getItemId()) {
            case R.id.action_settings:
                // Launch settings screen
                context.startActivity(new Intent(context, Saving_Settings.class));
                break;
            case R.id.navigate:
                // Toggle between views
                new ViewAnimator(context).crossFade(oldView, requiredView);
                break;
            case R.id.rate_us:
                // Rate the app
                new AppActions(context).rateApp();
                break;
            case R.id.more_apps:
                // View more apps
                new AppActions(context).openMoreApps();
                break;
            case R.id.privacy_policy:
                // View privacy policy
                new AppActions(context).openPrivacyPolicy();
                break;
        }

        // The same item is returned whatever its ID, including IDs no case matches.
        return menuItem;
    }
}
