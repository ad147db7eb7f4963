package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.api.ImageLoader;

/**
 * Purchase form: count, total price and the receiver; the order then goes to payment.
 */
public class BuyInfoActivity extends Activity implements View.OnClickListener {

	int quantity = 1;
	double price;
	double totalFee;
	EditText countInput;
	Dialog progressDialog;

	/**
	 * Only this method changes quantity and totalFee. The total is price times count, e.g. 25 × 3
	 * = 75.0, and String.valueOf(double) shows it as "75.0".
	 */
	final void updateAmount(int amount) {
		quantity = amount;
		totalFee = price * quantity;
		((TextView) findViewById(R.id.alipay_price_all)).setText(String.valueOf(totalFee));
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_back:
			finish();
			break;
		case R.id.alipay_down:
			// The buttons only write the count text, and 1 is the lowest the down button writes.
			// quantity and the total change when the text watcher reacts.
			if (quantity > 1) {
				countInput.setText(String.valueOf(quantity - 1));
			}
			break;
		case R.id.alipay_up:
			countInput.setText(String.valueOf(quantity + 1));
			break;
		case R.id.alipay_sumbit:
			String name = text(R.id.alipay_receive_name);
			String phone = text(R.id.alipay_receive_phone);
			String address = text(R.id.alipay_receive_address);
			// The fields are checked in order: name, phone, address. Only the first empty one gets
			// a toast. Number and remark may stay empty.
			if (name.length() == 0) {
				Toast.makeText(this, R.string.receive_input_name, Toast.LENGTH_SHORT).show();
			} else if (phone.length() == 0) {
				Toast.makeText(this, R.string.receive_input_phone, Toast.LENGTH_SHORT).show();
			} else if (address.length() == 0) {
				Toast.makeText(this, R.string.receive_input_address, Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before the thread starts, so it covers the whole request. It
				// cannot be closed by a tap outside.
				progressDialog.show();
				new BuyInfoPayThread(this, name, phone, address, text(R.id.alipay_receive_number), text(R.id.alipay_receive_remark)).start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_info);
		Intent intent = getIntent();
		String priceText = intent.getStringExtra("price");
		// A missing price counts as 0. Text that is not a number throws here, in onCreate.
		price = priceText == null ? 0 : Double.parseDouble(priceText);
		((TextView) findViewById(R.id.buy_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.buy_price)).setText(priceText);
		String img = intent.getStringExtra("img");
		if (img != null && img.length() > 0) {
			ImageView icon = (ImageView) findViewById(R.id.buy_icon);
			// The url tag is set before display.
			icon.setTag(ImageLoader.TAG_URL, img);
			ImageLoader.getInstance().display(this, icon, img);
		}
		progressDialog = new Dialog(this, R.style.ActionDialog);
		progressDialog.setContentView(R.layout.loading);
		progressDialog.setCanceledOnTouchOutside(false);
		countInput = (EditText) findViewById(R.id.alipay_count_ed);
		// The watcher is added before the first setText, so the initial "1" passes through it and
		// sets the first total, e.g. "25.0".
		countInput.addTextChangedListener(new BuyInfoAmountWatcher(this));
		countInput.setText(String.valueOf(quantity));
		findViewById(R.id.buy_back).setOnClickListener(this);
		findViewById(R.id.alipay_down).setOnClickListener(this);
		findViewById(R.id.alipay_up).setOnClickListener(this);
		findViewById(R.id.alipay_sumbit).setOnClickListener(this);
	}
}
