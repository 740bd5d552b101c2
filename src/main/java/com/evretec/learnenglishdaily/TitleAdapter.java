/*
 * Shows titles in a RecyclerView and opens a SubItemList for the tapped row, passing the row's
 * position as the section index. Rows slide in from alternating sides the first time a position is
 * bound while scrolling down. The holders are static, so the context they use to start activities
 * and load animations comes through AppState.activityContext, which the constructor sets.
 */
package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Adapts a list of titles to a RecyclerView.
 */
public class TitleAdapter
        extends RecyclerView.Adapter {
    /**
     * Static, so every TitleAdapter shares the array passed to the most recent constructor, and
     * getItemCount() counts that array.
     */
    public static String[] titles;
    /**
     * Highest position animated so far, -1 before any; kept per adapter.
     */
    private int lastAnimatedPosition = -1;

    public TitleAdapter(String[] titles, Context context) {
        this.titles = titles;
        // Every holder and animateEntrance read this shared context, so all rows use the latest
        // adapter's context.
        AppState.activityContext = context;
    }

    /**
     * RecyclerView holder for one title row.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private View rowView;

        public TitleViewHolder(View v) {
            super(v);
            rowView = v;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ViewAnimator(AppState.activityContext).bounceView(v);
                    openSubList();
                }
            });
            titleText = (TextView) v
                    .findViewById(R.id.list_title);
        }

        public TextView getTitleText() {
            return titleText;
        }

        public void openSubList() {
            Intent launchIntent = new Intent(AppState.activityContext,
                    SubItemList.class);
            // Position equals section index only while titles follow mainjokeslist order;
            // getAdapterPosition gives NO_POSITION (-1) if the row's position is not yet known.
            launchIntent.putExtra("jokestype", getAdapterPosition());
            AppState.activityContext.startActivity(launchIntent);
        }

        public void clearRowAnimation() {
            rowView.clearAnimation();
        }

    }

    private void animateEntrance(View v, int position) {
        // Only positions past the highest one animated so far get the effect, so scrolling back
        // does not replay it; e.g. after rows 0 to 7 have appeared, binding 8 slides it in from
        // the right, while rebinding 3 does nothing.
        if (position > lastAnimatedPosition) {
            int animId;
            if (position % 2 == 0) {
                animId = R.anim.push_right_in;
            } else {
                animId = R.anim.push_left_in;
            }
            Animation entranceAnimation
                    = AnimationUtils.loadAnimation(AppState.activityContext, animId);
            v.startAnimation(entranceAnimation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindTitle((TitleViewHolder) holder, position);
    }

    public void clearHolderAnimation(TitleViewHolder holder) {
        holder.clearRowAnimation();
    }

    public void bindTitle(TitleViewHolder holder, int position) {
        holder.getTitleText().setText(titles[position]);
        animateEntrance(holder.itemView, position);
    }

    public TitleViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.text_row_item, viewGroup, false);
        return new TitleViewHolder(v);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Clearing here stops an unfinished entrance animation from staying on the view when it is
        // reused for another position.
        clearHolderAnimation((TitleViewHolder) holder);

    }
}
