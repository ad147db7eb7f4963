package trousers.zhangzhuan.component;

import android.os.AsyncTask;

final class OverscrollBounceTask extends AsyncTask<Object, Object, Object> {
	final MyListView listView;

	OverscrollBounceTask(MyListView listView) {
		this.listView = listView;
	}

	// Animates the header padding in steps of 5px; returns true when the header ends fully shown.
	protected final Object doInBackground(Object[] objects) {
		int padding = listView.getPaddingTop();
		boolean dropHeader = false;
		// A header top at or above zero means it is visible, so the padding is raised toward zero;
		// otherwise the padding is lowered until the header is hidden at -headerHeight.
		if (listView.headerView.getTop() >= 0) {
			while (true) {
				padding += 5;
				int value = 0;
				// Values of zero or more are snapped to 0, so the loop stops on the first step
				// that reaches the top, e.g. -12 gives -7, -2, 0.
				if (padding < 0) {
					value = padding;
				}
				publishProgress(new Integer[] { value });
				if (value == 0) {
					dropHeader = true;
					break;
				}
				MyListView.pauseBriefly();
			}
		} else if (padding < listView.headerHeight) {
			while (true) {
				padding -= 5;
				int value = padding;
				// Clamps the value at -headerHeight so the last step lands exactly on it, e.g.
				// height 12 from -5 gives -10, -12.
				if (value <= -listView.headerHeight) {
					value = -listView.headerHeight;
				}
				publishProgress(new Integer[] { value });
				if (value == -listView.headerHeight) {
					dropHeader = false;
					break;
				}
				MyListView.pauseBriefly();
			}
		} else {
			dropHeader = false;
		}
		return dropHeader;
	}

	/**
	 * A true result moves the list to the refreshing state, and false moves it to the normal state.
	 */
	protected final void onPostExecute(Object object) {
		if (((Boolean) object).booleanValue()) {
			listView.setState(listView.stateRefreshing);
		} else {
			listView.setState(listView.stateNormal);
		}
	}

	/**
	 * Runs on the UI thread, so padding changes are made here rather than in doInBackground.
	 */
	protected final void onProgressUpdate(Object[] objects) {
		Integer[] paddingArr = (Integer[]) objects;
		this.listView.setPadding(listView.getPaddingLeft(),
				paddingArr[0].intValue(), listView.getPaddingRight(),
				listView.getPaddingBottom());
	}
}
