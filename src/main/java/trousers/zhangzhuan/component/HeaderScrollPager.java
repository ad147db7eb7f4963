/*
 * Header banner built as a FrameLayout that holds a HeaderViewPager, with a dot indicator image
 * overlaid at the bottom centre. setPages installs an ImagePagerAdapter and a
 * HeaderPageChangeListener, then starts on item 1. Lists of three or more pages are treated as
 * having a wrap-around copy at each end. startAutoScroll runs an AutoScrollTask on a daemon timer.
 * The page-change listener pauses that task while the user drags, through the volatile paused flag
 * shared between the UI and timer threads. The indicator is redrawn into one cached bitmap on each
 * page selection.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;

import trousers.zhangzhuan.R;

public class HeaderScrollPager extends FrameLayout {
    Context context;
    HeaderViewPager pagerView;
    private ImageView indicatorView;
    private final int pageWidth = 18;
    
    private final int minPages = 3;
    volatile boolean paused = false;
    private Timer timer = null;
    private AutoScrollTask scrollTask = null;
    ScrollCallback pageTapListener;
    boolean looping = false;
    
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    
    public HeaderScrollPager(Context context) {
        super(context);
        init(context);
    }
    
    public HeaderScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        indicatorView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = 5;
        indicatorView.setLayoutParams(lp);
        
        pagerView = new HeaderViewPager(this, context);
        FrameLayout.LayoutParams pagerLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerView.setLayoutParams(pagerLp);
        addView(pagerView);
        addView(indicatorView);
    }
    
    public final int getCurrentPage() {
        return pagerView.getCurrentItem();
    }
    
    /**
     * The cache bitmap is sized from the page count and cleared before each drawing. Each dot is
     * pageWidth (18 px) wide, e.g. 4 pages give 72 px.
     */
    public final Bitmap drawIndicator(int pages, int currentPage, Context context) {
        // The current page's dot uses the arrow_hover image and every other dot uses the arrow
        // image, drawn left to right.
        Bitmap orangeBmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.arrow))
                .getBitmap();
        Bitmap greyBmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.arrow_hover))
                .getBitmap();
        int pointSize = pageWidth;
        int left = 0;
        int bitmapWidth = pageWidth * pages;
        // The cached bitmap is rebuilt only when the width changes, so callers share one bitmap
        // whose pixels each later call overwrites.
        if (cacheBitmap == null || cacheBitmap.getWidth() != bitmapWidth) {
            int bitmapHeight = greyBmp.getHeight();
            cacheBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
        cacheBitmap.eraseColor(Color.TRANSPARENT);
        for (int i = 0; i < pages; i++) {
            if (i == currentPage) {
                cacheCanvas.drawBitmap(greyBmp, left, 0, null);
            } else {
                cacheCanvas.drawBitmap(orangeBmp, left, 0, null);
            }
            left += pointSize;
        }
        return cacheBitmap;
    }
    
    public final View getPageView(int pos) {
        return ((ImagePagerAdapter) pagerView.getAdapter()).getViewAt(pos);
    }
    
    public final void setPages(List pages) {
        int count = pages == null ? 0 : pages.size();
        if (count != 0) {
            looping = true;
            // Lists of three or more pages drop the two wrap-around copies from the dot count,
            // e.g. 5 pages give 3 dots; one or two pages keep their full count.
            if (count >= minPages) {
                count -= 2;
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter(pages);
            pagerView.setAdapter(adapter);
            pagerView.setOnPageChangeListener(new HeaderPageChangeListener(this, context, count,
                    indicatorView));
            
            Bitmap drawable = drawIndicator(count, 0, context);
            indicatorView.setImageBitmap(drawable);
            // Item 1 is the first real page, because item 0 is the wrap-around copy of the last
            // one.
            pagerView.setCurrentItem(1, false);
        }
    }
    
    public final void setOnPageTapListener(ScrollCallback listener) {
        pageTapListener = listener;
    }
    
    public final void setPaused(boolean isPaused) {
        paused = isPaused;
        // Pausing also zeroes the task's tick count, so the next slide after a drag waits three
        // full seconds.
        if (isPaused) {
            if (scrollTask != null) {
                scrollTask.reset();
            }
        }
    }
    
    public final void startAutoScroll() {
        // Cancels any earlier timer and task so that only one tick source runs.
        if (timer != null) {
            timer.cancel();
            scrollTask.cancel();
        }
        timer = new Timer(true);
        
        scrollTask = new AutoScrollTask(this);
        if (scrollTask == null) {
            scrollTask = new AutoScrollTask(this);
        }
        if (timer != null && scrollTask != null) {
            // Runs the first tick immediately and then one every 1000 ms.
            timer.schedule(scrollTask, 0, 1000);
        }
    }

    /**
     * The window goes with its activity, so the timer stops and no longer posts to it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
