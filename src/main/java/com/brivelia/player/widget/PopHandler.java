/*
 * Refreshes the loading popup's source and speed text every 100 ms while the control supplies
 * either string. The loop starts from the message posted by LoadingPop.showAtLocation. It stops
 * when dismiss removes pending messages or when both strings become empty. Without a source, the
 * speed text is shown in the source view and the speed view is hidden.
 */
package com.brivelia.player.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class PopHandler extends Handler {
	final LoadingPop pop;

	PopHandler(LoadingPop pop){
		this.pop = pop;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what)
		{
			// net speed change
			case 0:
				if ((pop.mControl != null) && ((!TextUtils.isEmpty(pop.mControl.getSource())) || (!TextUtils.isEmpty(pop.mControl.getSpeed()))))
				{
					if (pop.mTxtView.getVisibility() != View.VISIBLE)
					{
						pop.mTxtView.setVisibility(View.VISIBLE);
					}
					if (TextUtils.isEmpty(pop.mControl.getSource()))
					{
						pop.mTxtSource.setText(pop.mControl.getSpeed());
						pop.mTxtSource.setVisibility(View.VISIBLE);
						pop.mTxtSpeed.setVisibility(View.GONE);
					}
					else
					{
						pop.mTxtSource.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(pop.mControl.getSpeed()))
						{
							pop.mTxtSpeed.setVisibility(View.VISIBLE);
							pop.mTxtSpeed.setText(pop.mControl.getSpeed());
						}
						// Old text is read before overwriting, so the width listener is added only
						// when the source actually changes.
						String source=pop.mTxtSource.getText().toString();
						pop.mTxtSource.setText(pop.mControl.getSource());
						if(!pop.mControl.getSource().equals(source)){
							pop.mTxtSource.getViewTreeObserver().addOnGlobalLayoutListener(new WidthOnLayoutListener(this));
						}
					}
					sendEmptyMessageDelayed(0, 100);
				}
			break;
		}
	}
}
