/*
 * Keeps the looping banner and its indicator in step with the ViewPager. It pauses auto-scroll
 * while a drag or settle is under way. It jumps without animation from the end copies to their
 * matching real pages. It redraws the indicator dots for each selected page, using the page count
 * passed in by setPages.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

final class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final HeaderScrollPager owner;
    
    int pageCount;
    
    ImageView indicator;
    
    Context context;
    
    public HeaderPageChangeListener(HeaderScrollPager hsp, Context ctx, int pages, ImageView indic) {
        owner = hsp;
        indicator = indic;
        context = ctx;
        pageCount = pages;
    }
    
    public final void onPageScrollStateChanged(int state) {
        // State 0 is the idle state. When the pager stops on the first or last adapter item, it
        // jumps without animation to the matching inner item. For example, with 5 items, item 0
        // goes to 3 and item 4 goes to 1.
        if (state==0) {
            owner.setPaused(false);
            if (owner.looping) {
                int position = owner.pagerView.getCurrentItem();
                
                if (owner.pagerView.getAdapter().getCount() > 1) {
                    if (position == 0) {
                        owner.pagerView.setCurrentItem(owner.pagerView.getAdapter().getCount() - 2, false);
                    } else if (position == owner.pagerView.getAdapter().getCount() - 1) {
                        owner.pagerView.setCurrentItem(1, false);
                    }
                }
            }
        }
        else {
            owner.setPaused(true);
        }
    }
    
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    public final void onPageSelected(int position) {
        if (owner.looping) {
            if (owner.pagerView.getAdapter().getCount() > 1) {
                // Maps the adapter position to a dot index. With 5 items, position 0 becomes 2,
                // position 4 becomes 0, and positions 1 to 3 become 0 to 2.
                if (position == 0) {
                    position = owner.pagerView.getAdapter().getCount() - 3;
                } else if (position == owner.pagerView.getAdapter().getCount() - 1) {
                    position = 0;
                } else {
                    position -= 1;
                }
            }
        }
        
        indicator.setImageBitmap(owner.drawIndicator(pageCount, position, context));
    }
}
