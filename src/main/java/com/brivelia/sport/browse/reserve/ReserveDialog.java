/*
 * Bottom-anchored, full-width dialog with a title, a message and up to two buttons, which
 * ReserveManager fills for each reservation prompt. Both buttons start hidden; callers set texts,
 * then listeners, and a click listener or the timer ends it through dismiss. Each show starts a
 * timer, and dismiss stops it.
 */
package com.brivelia.sport.browse.reserve;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivelia.autofitviews.Button;
import com.brivelia.autofitviews.TextView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;

import java.util.Timer;
import java.util.TimerTask;

public class ReserveDialog extends Dialog {

	private TextView titleView;

	private TextView messageView;

	private Button firstButton;

	private Button secondButton;

	private Timer timer;

	private TimerTask dismissTask = new DismissTask(this);

	public ReserveDialog(Context context) {
		super(context);

		setupWindow(context);
	}

	private void setupWindow(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_reserve, null));

		firstButton = (Button) findViewById(R.id.btn_order1);
		secondButton = (Button) findViewById(R.id.btn_order2);
		// Hidden until setButtonTexts or setButtonListeners makes them visible, so a dialog given
		// neither shows no buttons.
		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.txt_order1);
		messageView = (TextView) findViewById(R.id.txt_order2);

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager.LayoutParams param = window.getAttributes();
		param.width = ScreenFit.getScreenWidth(context);
		// Width spans the value from ScreenFit.getScreenWidth; height is what
		// ScreenFit.scaleIntByMin returns for 242 in this context.
		param.height = ScreenFit.scaleIntByMin(context, 242);
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setAttributes(param);

		window.setWindowAnimations(R.style.SetsSelectorAnimation);

	}

	public void setButtonListeners(View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
		// A null listener hides its button, which overrides any visibility set by setButtonTexts;
		// ReserveManager therefore calls this after setting texts.
		if (onClickListener1 == null) {
			firstButton.setVisibility(View.GONE);
		}
		else {
			firstButton.setVisibility(View.VISIBLE);
			firstButton.setOnClickListener(onClickListener1);
		}
		if (onClickListener2 == null) {
			secondButton.setVisibility(View.GONE);
		}
		else {
			secondButton.setVisibility(View.VISIBLE);
			secondButton.setOnClickListener(onClickListener2);
		}

	}

	public void setButtonTexts(CharSequence text1, CharSequence text2) {
		// Empty or null text leaves the button untouched rather than hiding it; the conflict
		// dialog passes "" for the second button, which then stays hidden because its listener is
		// null.
		if (!TextUtils.isEmpty(text1)) {
			firstButton.setText(text1);
			firstButton.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(text2)) {
			secondButton.setText(text2);
			secondButton.setVisibility(View.VISIBLE);
		}
	}

	public void setMessages(CharSequence title, CharSequence message) {
		titleView.setText(title);
		messageView.setText(message);
	}

	/**
	 * The dialog dismisses itself a minute after it shows.
	 */
	@Override
	public void show() {
		super.show();
		// A new Timer and task are made on every show because a Timer cannot schedule again once
		// dismiss has cancelled it; 60 * 1000L is 60000 ms.
		timer = new Timer();
		dismissTask = new DismissTask(this);
		timer.schedule(dismissTask, 60 * 1000L);
	}

	@Override
	public void dismiss() {
		// The timer is null if the dialog was never shown; cancelling it drops the pending task so
		// it does not dismiss again later.
		if (timer != null) {
			timer.cancel();
		}
		super.dismiss();
	}
}
