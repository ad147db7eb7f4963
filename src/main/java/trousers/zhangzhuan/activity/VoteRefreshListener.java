package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.component.PageChangeCallback;

    /**
     * Paging callbacks for VoteActivity's list.
     */
    final  class VoteRefreshListener implements PageChangeCallback
  {
    VoteActivity activity;

	VoteRefreshListener(VoteActivity activity){
		this.activity=activity;
	}

    public final void onPageStart()
    {
      // A refresh resets page to 0 and is dropped while isLoading is set.
      if (!activity.isLoading)
      {
        activity.isLoading = true;
        activity.page = 0;
        activity.loadVotes(59);
      }
    }

    public final void onPageEnd()
    {
      // page is an item offset that grows by pageSize per load more; with a pageSize of 10 the
      // offsets run 0, 10, 20.
      activity.page = (activity.pageSize + activity.page);
      activity.loadVotes(60);
    }

  }
