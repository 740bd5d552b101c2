/*
 * Builds the Intents behind the store, share and privacy-policy actions from the package name and
 * string resources, and starts each through the Context given at construction. Rate, more-apps and
 * privacy go through view as an ACTION_VIEW on a parsed address, while share wraps an ACTION_SEND
 * text in a chooser.
 */
package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The store, share and web actions of the options menu and the drawer. Each starts an Intent that
 * the phone's store, share sheet or browser handles.
 */
public class AppActions {
    /**
     * The https form of the store page goes into the shared text, while rate and more-apps use the
     * market scheme.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    private Context context;

    public AppActions(Context context) {
        this.context = context;
    }

    /**
     * Opens this app's page in the store.
     */
    public void rateApp() {
        view("market://details?id=" + context.getPackageName());
    }

    /**
     * Opens the store's list of the maker's apps.
     */
    public void openMoreApps() {
        view("market://search?q=pub:" + context.getString(R.string.publisher_name));
    }

    /**
     * Offers the app's name and store link to the share sheet.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": "
                + STORE_PAGE + context.getPackageName());
        // createChooser makes the share sheet appear with the share_app title each time rather
        // than going straight to a remembered default app.
        context.startActivity(Intent.createChooser(shareIntent,
                context.getString(R.string.share_app)));
    }

    /**
     * Opens the privacy policy in the browser.
     */
    public void openPrivacyPolicy() {
        view(context.getString(R.string.privacy_policy_url));
    }

    private void view(String address) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
