/*
 * Shows each ListItem as a row with its title, its subtitle text and a star strip whose color
 * follows the rating. Rows slide in from alternating sides the first time their position is
 * reached. Tapping a row bounces it and opens ScreenSlideActivity at that row's position. The
 * constructor stores its context in the static AppState.activityContext, which the animation
 * loader, the bounce and the slider launch all read, so an adapter must be built before any row is
 * bound or tapped.
 */
package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for displaying article ratings
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

    protected List<ListItem> items;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedItem = -1;

    public RatingAdapter(List<ListItem> items, Context ctx) {
        this.items = items;
        // Any later adapter overwrites this shared context for every holder, including holders
        // created earlier.
        AppState.activityContext = ctx;
    }

    /**
     * Apply animations to list items
     */
    private void animateItem(View view, int position) {
        // Only positions past the highest one already animated run the animation. For example,
        // after rows 0 to 5 have slid in, rebinding row 3 on a scroll back does nothing, while row
        // 6 still animates.
        if (position > lastAnimatedItem) {
            int animId;

            // Even positions use push_right_in and odd positions use push_left_in, so adjacent
            // rows enter from opposite sides.
            if (position % 2 == 0) {
                animId = R.anim.push_right_in;
            } else {
                animId = R.anim.push_left_in;
            }

            // Apply animation
            Animation animation = AnimationUtils.loadAnimation(
                    AppState.activityContext, animId);
            view.startAnimation(animation);
            lastAnimatedItem = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRow(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RatingViewHolder ratingViewHolder, int i) {
        bindRow(ratingViewHolder, i);
    }

    /**
     * Clear animations when items are detached
     */
    public void clearItemAnimation(RatingViewHolder holder) {
        holder.clearRowAnimation();
    }

    /**
     * Bind rating data to the view holder
     */
    public void bindRow(RatingViewHolder holder, int position) {
        // The cast truncates the stored float, so 3.5 picks the color for 3.
        int rating = (int) items.get(position).rating;
        // This color stays for any truncated rating that no case below matches, such as 0.
        int starsColor = Color.parseColor("#ffbc9f");

        // Set color based on rating value
        switch (rating) {
            case 1:
                starsColor = Color.parseColor("#eaeaea");
                break;
            case 2:
                starsColor = Color.parseColor("#f5ebc8");
                break;
            case 3:
                starsColor = Color.parseColor("#f7ad56");
                break;
            case 4:
                starsColor = Color.parseColor("#fa9359");
                break;
            case 5:
                starsColor = Color.parseColor("#ff9184");
                break;
        }

        // The star view is looked up again on every bind rather than kept in the holder.
        holder.getRowView().findViewById(R.id.list_row_star)
                .setBackgroundColor(starsColor);
        holder.getTitleView().setText(items.get(position).title);
        holder.getRatingView().setText(items.get(position).subtitle);

        // Apply animation
        animateItem(holder.itemView, position);
    }

    /**
     * Create a new view holder for rating items
     */
    public RatingViewHolder createRow(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_row_with_star, viewGroup, false);
        return new RatingViewHolder(view);
    }

    /**
     * Clear the row animation when the view detaches
     */
    @Override
    public void onViewDetachedFromWindow(RatingViewHolder holder) {
        // Stopping the animation here keeps a slide-in from continuing on a row that has scrolled
        // off screen.
        clearItemAnimation(holder);
    }

    /**
     * ViewHolder for rating items
     */
    public static class RatingViewHolder extends RecyclerView.ViewHolder {

        private View rowView;
        private TextView titleView;
        private TextView ratingView;

        public RatingViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            // The listener is attached once per holder. openSlider reads the adapter position at
            // click time, so a recycled holder opens the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ViewAnimator(AppState.activityContext).bounceView(view);
                    openSlider();
                }
            });

            titleView = (TextView) itemView.findViewById(R.id.list_title);
            ratingView = (TextView) itemView.findViewById(R.id.list_rating);
        }

        public View getRowView() {
            return rowView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getRatingView() {
            return ratingView;
        }

        /**
         * Open the article slider activity
         */
        public void openSlider() {
            // Create intent to open article slider
            Intent launchSlider =
                    new Intent(AppState.activityContext, ScreenSlideActivity.class);
            // The adapter position is the slider's start. With ratedOnlyMode 1 it is a position in
            // the filtered list, which ArticlePageFragment maps through AppState.items.
            launchSlider.putExtra("sliderStartingPoint", getAdapterPosition());
            // Starts the activity from the shared context, so it opens from whichever context the
            // latest adapter stored.
            AppState.activityContext.startActivity(launchSlider);
        }

        /**
         * Clear any ongoing animations
         */
        public void clearRowAnimation() {
            rowView.clearAnimation();
        }
    }
}
