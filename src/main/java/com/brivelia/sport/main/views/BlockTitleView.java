/*
 * Header for a block: inflates a layout with a title, a deliver view and an introduce line, and
 * offers setters that BlockView calls to fill them. Null or empty introduce text hides the deliver
 * view and the introduce line. setAlph fades the title and the deliver view together and leaves
 * the introduce text as it is.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brivelia.autofitviews.RelativeLayout;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;

public class BlockTitleView extends RelativeLayout {

	private TextView introduceView;
	private TextView titleName;
	private View deliverView;
	
	public BlockTitleView(Context context) {
		super(context);

		init(context);
	}
	
	public BlockTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}
	
	private void init(Context context) {
		inflate(context, R.layout.view_main_block_title, this);
		setPadding(getResources().getDimensionPixelSize(R.dimen.space_26),
				getResources().getDimensionPixelSize(R.dimen.space_34), 0, 0);
		
		titleName = (TextView) findViewById(R.id.main_block_title_name);
		// The title starts at 80% opacity, and setAlph can change it later.
		titleName.setAlpha(0.8f);
		
		deliverView = findViewById(R.id.main_block_title_deliver);
		
		introduceView = (TextView) findViewById(R.id.main_block_title_introduce);
	}
	
	protected void setTitle(String title) {
		titleName.setText(title);
	}
	
	protected void setIntroduce(String introduce) {
		// Null or empty text hides both views instead of setting blank text.
		if (TextUtils.isEmpty(introduce)) {
			hideContent();
		} else {
			introduceView.setText(introduce);
		}
	}
	
	protected void hideContent() {
		deliverView.setVisibility(View.INVISIBLE);
		introduceView.setVisibility(View.INVISIBLE);
	}
	
	protected void setAlph(float titleAlph) {
		// Values outside 0 to 1 are ignored, so the current alpha stays; for example, 1.5 changes
		// nothing.
		if (titleAlph < 0.0f || titleAlph > 1.0f) {
			return;
		}
		titleName.setAlpha(titleAlph);
		deliverView.setAlpha(titleAlph);
	}
}
