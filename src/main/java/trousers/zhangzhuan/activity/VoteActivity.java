/*
 * Shows a paged vote list with pull-to-refresh. loadVotes starts a VoteLoadThread with a request
 * code. updateList, a static method given the activity, builds the adapter and listeners on its
 * first call. Later calls update the items and show or hide the load-more footer by comparing the
 * result size with pageSize.
 */
package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.component.MyListView;

public class VoteActivity extends Activity{
	
	MyListView listView;
	VoteAdapter adapter;
	
	final float ratio = 3.0333333f;
	/**
	 * A result shorter than this marks the last page, and the footer is hidden.
	 */
	final int pageSize = 10;
	int page = 0;
	boolean isLoading = false;
	
	/**
	 * 58: first load, 59: refresh, 60: load more; onCreate asks for 58.
	 */
	final void loadVotes(int requestCode){
		new VoteLoadThread(this,requestCode).start();
	}
	
	// Fills the list on the first load, otherwise updates the adapter and the load-more footer
	static void updateList(VoteActivity activity, List list){
		// adapter stays null until the first result, so the listeners are attached only once.
		if(activity.adapter == null){
			activity.adapter = new VoteAdapter(activity, list);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new VoteItemClickListener(activity));
			activity.listView.enablePull();
			activity.listView.setFooterEnabled(true);
			activity.listView.setRefreshListener(new VoteRefreshListener(activity));
			// A null list is treated as a short page.
			if(list == null || list.size() < activity.pageSize){
				activity.listView.setFooterEnabled(false);
			}
		}else{
			// Example: 10 items with no footer shown adds the footer; 4 items, or null, with one
			// footer shown removes it.
			if(list != null && list.size() >= activity.pageSize){
				if(activity.listView.getFooterViewsCount() == 0){
					activity.listView.setFooterEnabled(true);
				}
			}else if(activity.listView.getFooterViewsCount() == 1){
				activity.listView.setFooterEnabled(false);
			}
			// Only this branch passes the page flag; the first call hands the list to the
			// constructor instead.
			activity.adapter.setItems(list, activity.page > 0);
		}
	}
	
	/**
	 * @param savedInstanceState 保存状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote);
		findViewById(R.id.vote_back).setOnClickListener(new VoteBackListener(this));
		
		listView = (MyListView)findViewById(R.id.vote_list);
		this.loadVotes(58);
	}
}
