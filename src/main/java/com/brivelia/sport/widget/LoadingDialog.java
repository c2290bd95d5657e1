package com.brivelia.sport.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.sport.R;

import java.io.InputStream;

/**
 * Full-screen loading: a spinning picture on a board, with a message below.
 */
public class LoadingDialog extends Dialog {

	private ImageView loadingImage;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.dialog_loading);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		messageView = (TextView) findViewById(R.id.loading_message);
	}

	/**
	 * The picture comes from the assets file of that name; the board is a drawable resource. A
	 * missing asset keeps the current picture.
	 */
	public void setLoadingImage(String assetName, int boardResId) {
		findViewById(R.id.loading_board).setBackgroundResource(boardResId);
		try {
			InputStream in = getContext().getAssets().open(assetName);
			loadingImage.setImageDrawable(Drawable.createFromStream(in, assetName));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	/** Shows the dialog unless its activity is finishing. */
	public void showLoading(Context context) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing()) && !isShowing()) {
			show();
		}
	}

	public void show(Context context) {
		showLoading(context);
	}

	public void dismissLoading() {
		dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		spin.setDuration(1000L);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		loadingImage.startAnimation(spin);
	}

	@Override
	protected void onStop() {
		loadingImage.clearAnimation();
		super.onStop();
	}
}
