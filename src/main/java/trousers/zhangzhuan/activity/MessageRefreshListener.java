package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.component.PageChangeCallback;

/**
 * Paging callbacks for MessageActivity's list.
 */
final  class MessageRefreshListener implements PageChangeCallback
  {
    MessageActivity activity;

	MessageRefreshListener(MessageActivity activity){
		this.activity=activity;
	}

    public final void onPageStart()
    {
      // A refresh restarts at offset 0. It is ignored while the loading flag is set, so two
      // refreshes never overlap.
      if (!activity.loading)
      {
    	  activity.loading = true;
    	  activity.pageIndex = 0;
    	  activity.loadMessages(59);
      }
    }

    public final void onPageEnd()
    {
      // pageIndex is an item offset that grows by 10 per load more, so the third page requested
      // starts at 20.
      activity.pageIndex = (10 + activity.pageIndex);
      activity.loadMessages(60);
    }

  }
