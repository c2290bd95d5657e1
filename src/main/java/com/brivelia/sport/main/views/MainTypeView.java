/*
 * Builds a fixed-size, focusable tile that shows a channel title in italics and, for "hot" or
 * "new" labels, a small badge image to the right of that title. The constructor sizes the tile
 * from dimension resources and inflates its children, setTypeData fills in the title and picks the
 * badge, and the first layout pass then moves the badge beside the measured text.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.TextView;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.R;
import com.brivelia.sport.main.ChannelBean;

public class MainTypeView extends FrameLayout {

	private TextView nameView;
	private ImageView hotView;
	/**
	 * Static, so all instances share these values, and each constructor call rewrites them.
	 */
	private static int itemWidth = 0;
	private static int itemHeight = 0;

	public MainTypeView(Context context) {
		super(context);

		itemWidth = getResources().getDimensionPixelSize(R.dimen.width_175);
		itemHeight = getResources().getDimensionPixelSize(R.dimen.height_78);
		setLayoutParams(new android.widget.FrameLayout.LayoutParams(itemWidth, itemHeight));
		inflate(context, R.layout.view_main_type, this);
		setBackgroundResource(R.drawable.bg_sp_live_case);
		nameView = (TextView) findViewById(R.id.main_type_name);
		nameView.setTypeface(nameView.getTypeface(), Typeface.ITALIC);
		hotView = (ImageView) findViewById(R.id.main_type_hot);
		setFocusable(true);
	}

	@Override
	protected void onLayout(boolean changed, int lt, int tp, int rt, int bm) {
		super.onLayout(changed, lt, tp, rt, bm);
		// place the badge right after the name text, only once
		if (!hotMarginApplied) {
			android.widget.FrameLayout.LayoutParams lps = (android.widget.FrameLayout.LayoutParams) hotView.getLayoutParams();
			// The margin is the title's right edge plus 5 scaled units, and the title ends with an
			// appended space. This class never clears the flag, so later title changes do not move
			// the badge.
			lps.leftMargin = (int) (nameView.getX() + nameView.getWidth()) + ScreenFit.scaleViewInt(this, 5);
			lps.topMargin = (int) (nameView.getY());
			hotView.setLayoutParams(lps);
			hotMarginApplied = true;
		}
	}

	/**
	 * Set by the first onLayout call so the badge is placed only once.
	 */
	boolean hotMarginApplied = false;

	/**
	 * @param px
	 */
	public void setTextSize(int px) {
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	/**
	 * type data
	 * 
	 * @param channel
	 */
	public void setTypeData(ChannelBean channel) {
		if (channel != null) {
			setTag(R.id.tag_main_type_data, channel);
			nameView.setText(channel.getTitle() + " ");
			// An empty label leaves the badge as it was, so a tile that is filled again keeps its
			// previous image.
			if (!TextUtils.isEmpty(channel.getLabel())) {
				android.widget.FrameLayout.LayoutParams lps = (android.widget.FrameLayout.LayoutParams) hotView.getLayoutParams();
				lps.height = ScreenFit.scaleIntForViewVertical(this, getResources().getDimensionPixelSize(R.dimen.height_21));
				// The label match ignores case, so "HOT" also selects the hot icon. Each known
				// label gets its own width, but both use the same scaled height.
				if (channel.getLabel().equalsIgnoreCase("hot")) {
					lps.width = ScreenFit.scaleViewInt(this, getResources().getDimensionPixelSize(R.dimen.width_16));
					hotView.setImageResource(R.drawable.ic_sp_hot);
				} else if (channel.getLabel().equalsIgnoreCase("new")) {
					lps.width = ScreenFit.scaleViewInt(this, getResources().getDimensionPixelSize(R.dimen.width_31));
					hotView.setImageResource(R.drawable.ic_sp_new);
				} else {
					// Any other non-empty label clears the image but still applies the new height,
					// keeping the previous width.
					hotView.setImageDrawable(null);
				}

				hotView.setLayoutParams(lps);
			}
		}
	}

}
