/*
 * Shows companies in a grid. onCreate starts a LoadCompanyThread. updateList, a static method
 * given the activity, creates the adapter and item listener on its first call; later calls pass
 * the new items with a flag that is true when page is above 0.
 */
package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import java.util.List;

import trousers.zhangzhuan.R;

public class VoteCompanyActivity extends Activity{
	
	GridView gridView;
	CompanyVoteAdapter adapter;
	
	final float ratio = 3.0333333f;
	/**
	 * 1000 items per page, against 10 in VoteActivity.
	 */
	final int pageSize = 1000;
	int page = 0;
	boolean isLoading = false;
	
	final void loadCompanies(){
		new LoadCompanyThread(this).start();
	}
	
	// Creates the adapter on the first load, otherwise updates its data
	static void updateList(VoteCompanyActivity activity, List list){
		// A null adapter means this is the first result, so the click listener is attached only on
		// that call.
		if(activity.adapter == null){
			activity.adapter = new CompanyVoteAdapter(activity, list);
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnItemClickListener(new CompanyItemClickListener(activity));
		}else{
			activity.adapter.setItems(list, activity.page > 0);
		}
	}
	
	/**
	 * @param savedInstanceState 保存状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_company);
		findViewById(R.id.vote_back).setOnClickListener(new BackClickListener(this));
		gridView = (GridView)findViewById(R.id.vote_list);
		loadCompanies();
	}
}
