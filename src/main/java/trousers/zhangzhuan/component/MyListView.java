/*
 * The header view sits above the rows and is hidden by a negative top padding equal to its
 * measured height. Dragging down while the first row is visible shrinks that padding by half the
 * finger distance. The drag moves the header between the normal and ready states, and on release
 * an OverscrollBounceTask is started. Entering the refreshing state calls the listener's
 * onPageStart and detaches the footer until finishRefresh. Reaching the last row with the footer
 * attached calls onPageEnd, and resetFooter clears that loading flag. Touch and scroll events
 * arrive because the list registers itself as its own listener.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import trousers.zhangzhuan.R;

/**
 * 说明：自定义ListView，支持下拉刷新和滚动到底加载更多
 */
public class MyListView extends ListView implements View.OnTouchListener,
		AbsListView.OnScrollListener {

	/**
	 * onTouch ignores pulls until enablePull sets this flag.
	 */
	public boolean pullEnabled;
	public boolean footerEnabled;
	private TextView headerText;
	private TextView footerText;
	private ProgressBar headerProgress;
	View headerView;
	private View footerIndicator;
	private View footerView;
	private View headerArrow;

	private Context context;

	// 刷新事件接口
	private PageChangeCallback refreshListener;

	/**
	 * 当前可视的那一个项目的Index
	 */
	private int firstVisibleItem = -1;

	/**
	 * 头布局的原始高度
	 */
	int headerHeight = -1;

	/**
	 * 当前头布局的状态
	 */
	private int state = -1;

	// 头布局各种状态
	final int stateNormal = 1;
	private final int stateReady = 2;
	final int stateRefreshing = 3;

	/**
	 * True from the moment toggleFooter calls onPageEnd until resetFooter runs or a header refresh
	 * starts; it prevents a second footer load from starting.
	 */
	public boolean footerLoading = false;
	/**
	 * Set in onScroll to firstVisibleItem + visibleItemCount; it equals totalCount exactly when
	 * the last row is on screen.
	 */
	private int lastVisibleIndex = 0;
	private int totalCount = 0;

	// 上一次滑动事件Y轴的初始坐标
	float startY = 0;
	/**
	 * Marks that startY was captured for the current drag; ACTION_UP clears it.
	 */
	boolean dragging = false;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MyListView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	void setState(int state) {
		// Calls that repeat the current state do nothing, so onTouch can call this on every move
		// without restarting the arrow animation.
		if (this.state != state) {
			this.state = state;

			switch (this.state) {
			case stateNormal:
				headerText.setText(context.getString(R.string.drop_down));
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				rotateArrow();
				break;
			case stateReady:
				headerText.setText(context.getString(R.string.release_to));
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				rotateArrow();
				break;
			case stateRefreshing:
				headerText.setText(context.getString(R.string.refreshing));
				headerProgress.setVisibility(View.VISIBLE);
				// With no listener nothing would ever finish the refresh, so the state falls
				// straight back to normal and the header is hidden.
				if (refreshListener == null) {
					setState(stateNormal);
					hideHeader();
				} else {
					// The footer is removed while the header refreshes, and any footer load in
					// progress is reset so the two loads never overlap; finishRefresh puts it back.
					removeFooterView(footerView);
					if (footerLoading) {
						footerLoading = false;
						footerIndicator.setVisibility(View.GONE);
						footerText.setVisibility(View.VISIBLE);
					}
					refreshListener.onPageStart();
				}
				// The arrow's kept rotation is cleared before the arrow is hidden.
				headerArrow.clearAnimation();
				headerArrow.setVisibility(View.GONE);
			}
		}
	}

	// 回弹过程中每一步之间的短暂停顿
	static void pauseBriefly() {
		// Blocks the calling thread for 10 ms; an interrupt is logged and ignored.
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);

		// 初始化头布局
		headerView = inflater.inflate(R.layout.refresh_header, null);
		headerText = (TextView) headerView
				.findViewById(R.id.refresh_header_text);
		headerProgress = (ProgressBar) headerView
				.findViewById(R.id.refresh_header_progress);
		headerArrow = headerView.findViewById(R.id.refresh_header_arrow);

		// 初始化尾布局
		footerView = inflater.inflate(R.layout.more_list, null);
		footerText = (TextView) footerView.findViewById(R.id.more_list_text);
		footerIndicator = footerView
				.findViewById(R.id.more_list_progressbar);

		// 获得头布局的原始高度
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		// A header inflated with a null parent has no layout params, so it defaults to fill width
		// and wrap height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The header has not been laid out yet, so it is measured by hand. A fixed height is
		// measured exactly; otherwise the height is unbounded, which gives the header's natural
		// height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int h;
		if (height > 0) {
			h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(width, h);

		// 记住原始高度，以便让回弹后的头布局在隐藏时使用
		headerHeight = headerView.getMeasuredHeight();

		// Setting the state before the header is added fills in the drop-down text and the arrow.
		setState(stateNormal);

		// 这里的关键性代码不能缺少
		addHeaderView(headerView);

		// 这里的关键性代码不能缺少
		super.setOnTouchListener(this);
		super.setOnScrollListener(this);
	}

	/**
	 * 隐藏ListView的头布局 设置上内边距为负
	 */
	private void hideHeader() {
		// A top padding of minus the header height moves the header just out of view, e.g. a 120
		// px header gives a padding of -120.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(),
				getPaddingBottom());
	}

	// 刷新尾布局
	private void toggleFooter() {
		// With no listener there is no load to start, so the footer just shows its text.
		if (refreshListener == null) {
			footerLoading = false;
			footerIndicator.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
		} else {
			footerLoading = true;
			footerIndicator.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.GONE);
			refreshListener.onPageEnd();
		}
	}

	// 利用补间动画旋转头布局的箭头
	private void rotateArrow() {
		// The ready state turns the arrow from 0 to 180 degrees and the normal state turns it from
		// 180 to 360, each over 100 ms; fill-after keeps the final angle. The method reads state,
		// so setState must assign the field first.
		float pivotX = headerArrow.getWidth() / 2f;
		float pivotY = headerArrow.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		if (state == stateNormal) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == stateReady) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		headerArrow.startAnimation(animation);
	}

	/**
	 * Hides the header immediately, so it appears only when pulled.
	 */
	public final void enablePull() {
		pullEnabled = true;
		hideHeader();
	}

	public final void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * 设置一个刷新监听器
	 * 
	 * @param listener
	 */
	public final void setRefreshListener(PageChangeCallback listener) {
		refreshListener = listener;
	}

	// 设置是否开启底部刷新
	public final void setFooterEnabled(boolean enabled) {
		footerEnabled = enabled;
		// Adds the footer only when none is attached, so enabling twice does not add it twice.
		if (enabled == false) {
			removeFooterView(footerView);
		} else if (getFooterViewsCount() == 0) {
			addFooterView(footerView);
		}
	}

	// 头布局刷新完成后进行的复位工作
	public final void finishRefresh() {
		setState(stateNormal);
		hideHeader();
		// 刷新完成，是否重新开启底部刷新功能
		if (footerEnabled && getFooterViewsCount() == 0) {
			addFooterView(footerView);
		}
	}

	public final void resetFooter() {
		if (footerLoading) {
			footerLoading = false;
			footerIndicator.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 当滚动时调用
	 * 
	 * @param view
	 *            ListView本身
	 * @param firstVisibleItem
	 *            首个项目的Index
	 * @param visibleItemCount
	 *            当前可视的项目数量
	 * @param totalItemCount
	 *            当前ListView的项目总数
	 * */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        // An empty list has nothing to load.
        if (totalItemCount == 0) {
            return;
        }
        // When every row fits on one screen, the list cannot be scrolled to reach
        // onScrollStateChanged. So a footer load starts here as soon as the footer is attached and
        // idle.
        if (visibleItemCount == totalItemCount) {
        	if (getFooterViewsCount() == 1) {
        		if (!footerLoading) {
        			// 一屏全显底部刷新的时候,调用刷新
        			toggleFooter();
        		}
        	}    		
        }
        // ListView's totalItemCount also counts header and footer rows, so lastVisibleIndex ==
        // totalCount means the footer itself is visible.
        this.totalCount = totalItemCount;
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount;

		// Kept for onTouch, where 0 means the header row is at the top and a pull may start.
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 当滚动状态改变时调用
	 * */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 开启自动底部刷新，并且停止滚动时刷新
		if (((scrollState == OnScrollListener.SCROLL_STATE_IDLE) || (scrollState == OnScrollListener.SCROLL_STATE_FLING))
                && (this.lastVisibleIndex == this.totalCount)
                && (getFooterViewsCount() == 1)
                && !footerLoading) {
        	// This branch is also taken in the fling state, not only when the list is idle.
        	toggleFooter();
		} else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    && !footerLoading) {
			// 重置全屏底部的“加载更多”文字
			footerIndicator.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 刷新中，不编辑
		if (state == stateRefreshing) {
			return false;
		} else if (!pullEnabled) {
			// Without enablePull, the event is passed on unhandled.
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// 如果可视的第一个项目即为ListView的第一行数据
			if (firstVisibleItem == 0) {
				// 显示头布局
				if (!dragging) {
					dragging = true;
					// startY comes from the first move event that sees the top row, not from
					// ACTION_DOWN.
					startY = event.getY();
				}

				// 滑动距离大于0，即向下滑动
				if (event.getY() > startY) {
					// 当前应该显示的高度
					int topPadding = (int) ((-headerHeight + (event.getY() - startY) / 2));

					// The padding is minus the header height plus half the drag distance: with a
					// 100 px header, a 120 px drag gives -40. Past full height, startY moves by
					// the excess so the padding is held at 0.
					if (topPadding > 0) {
						startY += topPadding;
						topPadding = 0;
					}

					setPadding(getPaddingLeft(), topPadding,
							getPaddingRight(), getPaddingBottom());

					// 假如头布局现在已经在上方，即将显示时，应该转为预备状态
					if (headerView.getTop() >= 0) {
						setState(stateReady);
					} else {
						setState(stateNormal);
					}
				} else {
					// 滑动距离小于0，即向上滑动
					startY = event.getY();
					hideHeader();
				}
			} else {
				// Any move while the top row is not first returns the header to the normal state.
				setState(stateNormal);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Ends the drag and hands the header's settling over to an OverscrollBounceTask.
			dragging = false;
			startY = 0;
			new OverscrollBounceTask(this).execute();
			break;
		}

		// Always returns false, so ListView still scrolls using the same events.
		return false;
	}
}
