/*
 * Shows a digit keypad in a popup window and forwards each key press to a NumericKeypadListener.
 * The constructor inflates the keypad layout and looks up the thirteen keys. It applies an icon
 * font to the clear and backspace keys and routes every key's click to onClick. Digit, clear and
 * backspace keys pass the view and maximumNumber given at construction to the listener, so the
 * listener, not the popup, edits that view's value and applies the limit. The done key only closes
 * the popup, and show must be called with an Activity context.
 */
package inc.gb.cp20.repmobile2_3.numerickeypad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.ViewUtils;

public class popupwindow extends PopupWindow implements View.OnClickListener {
	View popupView;
	TextView onekey, twokey, threekey, fourkey, fivekey, sixkey, sevenkey, eightkey, ninekey, zerokey;
	TextView backpresskey;
	/**
	 * Receives every digit, clear and backspace press and is dereferenced without a check, so it
	 * has to be set when a key is tapped.
	 */
	NumericKeypadListener numericKeypadListener;
	TextView Clearkey,OkBtn;
	Context ctx;
	/**
	 * Handed to every listener callback; the view passed to show is separate and only anchors
	 * placement.
	 */
	View view;
	int[] location;
	PopupWindow pop;
	int maximumNumber;
	Typeface font;


	@Override
	public void setInputMethodMode( int mode ) {
		super.setInputMethodMode( mode );
	}

	public popupwindow(Context ctx, View view,
			NumericKeypadListener numericKeypadListener, int location[], int maximumNumber) {
		super(ctx);
		this.view = view;
		this.ctx = ctx;
		this.location = location;
		this.numericKeypadListener = numericKeypadListener;
		this.maximumNumber = maximumNumber;

		popupView = LayoutInflater.from(ctx).inflate(R.layout.numeric_keypad_custom_grid, null);
		setContentView(popupView);

		onekey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_1G);
		twokey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_2G);
		threekey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_3G);
		fourkey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_4G);
		fivekey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_5G);
		sixkey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_6G);
		sevenkey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_7G);
		eightkey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_8G);
		ninekey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_9G);
		backpresskey = (TextView) popupView.findViewById(R.id.anti_theft_t9G_key_backspace);
		Clearkey = (TextView) popupView.findViewById(R.id.anti_theft_t9G_key_cross);
		zerokey = (TextView) popupView.findViewById(R.id.anti_theft_t9_key_0G);
		OkBtn = (TextView) popupView.findViewById(R.id.anti_theft_DOne_key);

		initializeData();
		registerEvents();

		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		// With a background drawable set and outside touches enabled, a tap outside the keypad
		// closes the popup.
		setBackgroundDrawable(new BitmapDrawable());
	}

	private void registerEvents() {
		zerokey.setOnClickListener(this);
		onekey.setOnClickListener(this);
		twokey.setOnClickListener(this);
		threekey.setOnClickListener(this);
		fourkey.setOnClickListener(this);
		fivekey.setOnClickListener(this);
		sixkey.setOnClickListener(this);
		sevenkey.setOnClickListener(this);
		eightkey.setOnClickListener(this);
		ninekey.setOnClickListener(this);
		backpresskey.setOnClickListener(this);
		Clearkey.setOnClickListener(this);
		OkBtn.setOnClickListener(this);

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void initializeData() {
		// Only the clear and backspace keys get this icon font; the digit keys keep the font from
		// the layout.
		font = Typeface.createFromAsset(ctx.getAssets(), "fontawesome-webfont.ttf");

		Clearkey.setTypeface(font);
		backpresskey.setTypeface(font);

	}

	public void show(View view) {
		// Anchors to the parent of the given view, 5 dp from the left and 225 dp above the bottom
		// of the default display. If the 225 dp conversion gives 675 px on a 1920 px tall display,
		// y is 1920 - 675 = 1245 px. The cast means ctx must be an Activity.
		showAtLocation(((View) view.getParent()), Gravity.NO_GRAVITY, ViewUtils.convertDipToPixels(ctx, 5),
		(((Activity) ctx).getWindowManager().getDefaultDisplay().getHeight()-ViewUtils.convertDipToPixels(ctx, 225)));


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.anti_theft_t9_key_1G:
		case R.id.anti_theft_t9_key_2G:
		case R.id.anti_theft_t9_key_3G:
		case R.id.anti_theft_t9_key_4G:
		case R.id.anti_theft_t9_key_5G:
		case R.id.anti_theft_t9_key_6G:
		case R.id.anti_theft_t9_key_7G:
		case R.id.anti_theft_t9_key_8G:
		case R.id.anti_theft_t9_key_9G:
		case R.id.anti_theft_t9_key_0G:
			// The digit is read from the key's own label, so the layout text decides what value
			// the listener receives.
			String digit = ((TextView) v).getText().toString();
			numericKeypadListener.onNumberClicked(digit, view, maximumNumber);
			break;
		case R.id.anti_theft_t9G_key_cross: {
			numericKeypadListener.onClearPressed(view, maximumNumber);

		}
			break;

		case R.id.anti_theft_t9G_key_backspace: {
			numericKeypadListener.onKeypadBackPressed(view, maximumNumber);
		}
			break;
		case R.id.anti_theft_DOne_key: {
			// Closes the popup without any listener callback.
			dismiss();
		}
		break;
		default:
			break;
		}
	}

}
