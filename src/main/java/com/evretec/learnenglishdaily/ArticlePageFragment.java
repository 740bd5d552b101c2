package com.evretec.learnenglishdaily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Fragment for displaying article content in a WebView
 */
public class ArticlePageFragment extends Fragment implements View.OnClickListener {

    private int pageIndex;
    PageTapListener listener;
    ContentRepository contentRepository;

    /**
     * Factory method to create a new instance with specified page number
     */
    public static ArticlePageFragment newInstance(int pageNumber) {
        // Create arguments
        Bundle args = new Bundle();
        // The page number travels in the arguments Bundle so it survives the system re-creating
        // the fragment, which a constructor field would not.
        args.putInt("page", pageNumber);

        // Create fragment
        ArticlePageFragment pageFragment = new ArticlePageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Create the fragment view with WebView and loading indicator
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);

        // Initialize WebView and progress bar
        final WebView webView = (WebView) rootView.findViewById(R.id.body_content);
        final ProgressBar loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading);
        contentRepository = new ContentRepository(getContext());

        // Determine article path
        int slotNo = slotForPage(getPageIndex());

        // Load content
        String pageUrl = contentRepository.buildPagePath(AppState.currentSection, slotNo);
        webView.loadUrl(pageUrl);

        // Set up WebView with loading indicator
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar on every finished page, including later navigations
                // inside the WebView.
                loadingProgress.setVisibility(View.GONE);
            }

        });

        // Set click listener
        webView.setOnClickListener(this);

        // Set tag and return view
        rootView.setTag("currentView" + getPageIndex());
        return rootView;
    }

    /**
     * Initialize listener and other components when the fragment is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set when built through newInstance; a fragment constructed
        // directly throws here.
        pageIndex = getArguments().getInt("page");

        // Set up listener
        listener = (PageTapListener) getActivity();

        // Enable menu for this fragment
        setHasOptionsMenu(true);
    }

    /**
     * The lesson slot that a page loads, and that the slider rates.
     */
    static int slotForPage(int page) {
        int slotNo;
        // With ratedOnlyMode 1 the page index is a position in AppState.items and is mapped to
        // that entry's itemIndex. E.g. if only items 2 and 7 are rated, page 1 loads slot 7. The
        // index must stay below AppState.items.size().
        if (AppState.ratedOnlyMode == 1) {
            slotNo = AppState.items.get(page).itemIndex;
        } else {
            slotNo = page;
        }
        return slotNo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Handle click events on the WebView
     */
    @Override
    public void onClick(View view) {
        listener.onPageTapped();
    }

    /**
     * Interface for communicating page tap events to activity
     */
    public interface PageTapListener {
        void onPageTapped();
    }
}
