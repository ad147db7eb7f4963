package trousers.zhangzhuan.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BuyInfoAmountWatcher implements TextWatcher {
	
	final BuyInfoActivity activity;
	
	BuyInfoAmountWatcher(BuyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// An empty field is refilled with "0", and text that is no int is put back to the last
		// count; either fires this watcher again.
		if (s.toString().length() == 0) {
			s.append("0");
		}
		int amount;
		try {
			amount = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			s.replace(0, s.length(), String.valueOf(activity.quantity));
			return;
		}
		activity.updateAmount(amount);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
}
