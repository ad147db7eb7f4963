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
		// An empty field is refilled with "0", which fires this watcher again with "0";
		// non-numeric or too-large text makes parseInt throw.
		if (s.toString().length() == 0) {
			s.append("0");
		}
		int amount = Integer.parseInt(s.toString());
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
