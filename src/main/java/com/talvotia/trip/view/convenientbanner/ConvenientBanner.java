/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper and draws a row of dots over it. setPages
 * installs an adapter over the given list and resets the current page to 0. A scroll listener
 * reads the snapped page once scrolling stops, stores it in current, redraws the dots and forwards
 * the scroll events to the page listener. The turning task scrolls to current + 1 and posts itself
 * again while the turning flag is set. Every setter returns this, so calls can be chained.
 */
package com.talvotia.trip.view.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.view.convenientbanner.holder.CBViewHolderCreator;
import com.talvotia.trip.view.convenientbanner.holder.Holder;
import com.talvotia.trip.view.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

/**
 * Horizontal picture banner: pages snap one at a time, a row of dots marks the current page, and
 * startTurning() advances a page every 5 s (wrapping to the first) until stopTurning().
 */
public class ConvenientBanner<T> extends FrameLayout {

    private static final long TURNING_MS = 5000;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout pointView;
    private List<T> datas;
    private int[] indicatorRes;
    /**
     * Index of the page the snap helper last settled on; both the dots and the turning step read
     * it, and it changes only when scrolling goes idle.
     */
    private int current;
    private boolean turning;
    private OnPageChangeListener onPageChangeListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Posts itself again every 5 s only while turning is set and there are at least two pages;
     * with one page or none it stops without rescheduling. With 3 pages and current at 2, it
     * scrolls to (2 + 1) % 3 = 0.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas != null && datas.size() > 1) {
                recyclerView.smoothScrollToPosition((current + 1) % datas.size());
                postDelayed(this, TURNING_MS);
            }
        }
    };

    public enum PageIndicatorAlign {CENTER_HORIZONTAL}

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes flings settle on one whole page.
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointView = new LinearLayout(context);
        // The dots are added after the RecyclerView, so they are drawn over the pages at the
        // bottom edge.
        addView(pointView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // current changes only once scrolling stops, so onPageSelected fires once per
                // settled page and not during a drag; a scroll that lands back on the same page
                // sends no onPageSelected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    int position = snap == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snap);
                    if (position != RecyclerView.NO_POSITION && position != current) {
                        current = position;
                        updatePoints();
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageSelected(current);
                        }
                    }
                }
                // The state callback goes out on every state change and carries current, which
                // during a scroll is still the previous page.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(rv, newState, current);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        this.datas = datas;
        // Resetting to 0 makes the first dot the current one for the new list.
        current = 0;
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                // The creator returns a raw Holder; it has to be a Holder of T, or updateUI would
                // receive the wrong type.
                return (Holder<T>) creator.createHolder(page);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
                holder.updateUI(datas.get(position));
                // The position is read at click time instead of being captured at bind time; it
                // can be RecyclerView.NO_POSITION (-1) for a holder that has been removed.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        });
        updatePoints();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        updatePoints();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) pointView.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        pointView.requestLayout();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void startTurning() {
        // Stopping first removes any pending task, so repeated calls do not stack timers; the
        // first turn comes 5 s after this call.
        stopTurning();
        turning = true;
        postDelayed(turnTask, TURNING_MS);
    }

    public void stopTurning() {
        turning = false;
        // removeCallbacks drops the queued task, and the cleared flag stops a run that is already
        // executing from posting again.
        removeCallbacks(turnTask);
    }

    /** One dot per page: indicatorRes[1] for the current page, indicatorRes[0] for the others. */
    private void updatePoints() {
        pointView.removeAllViews();
        // With no pages or no indicator drawables the row stays empty. Both setPages and
        // setPageIndicator call this, so the two can be set in either order.
        if (datas == null || indicatorRes == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(6, 0, 6, 0);
            // indicatorRes needs at least two entries; with 3 pages and current at 1, the dots use
            // indices 0, 1, 0. The padding is in raw pixels.
            point.setImageResource(indicatorRes[i == current ? 1 : 0]);
            pointView.addView(point);
        }
    }
}
