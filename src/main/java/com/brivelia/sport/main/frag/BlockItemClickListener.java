/*
 * Turns a click in either list of the main fragment into navigation plus analytics. Block tiles
 * are dispatched on their action string to the live player, to the browse screen for reservations
 * or reviews, or to a topic page. Channel tiles open the variety screen or the browse screen
 * filtered by channel. Browse extras travel in the fragment's shared args Bundle, and every click
 * ends by sending a small JSON tracking event that holds the position.
 */
package com.brivelia.sport.main.frag;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.BrowseActivity;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.topic.TopicDetailActivity;
import com.brivelia.sport.browse.variety.VarietyActivity;
import com.brivelia.sport.main.BlockBean;
import com.brivelia.sport.main.ChannelBean;
import com.brivelia.sport.main.views.BlockView;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.ItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 类名：BlockItemClickListener
*/
 class BlockItemClickListener implements ItemClickListener {

	/**
	 * Owning fragment; it supplies the activity, the args Bundle and startActivity.
	 */
	final MainFrag frag;

	BlockItemClickListener(MainFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(View parent, View child, int position) {
		// Default target; the topic and variety branches replace it with their own intent.
		Intent intent = new Intent(frag.getActivity(), BrowseActivity.class);

		StringBuilder json = new StringBuilder();
		json.append("{");
		// Block tiles carry a BlockBean under tag_main_block_data; any other child is treated as a
		// channel tile and must carry a ChannelBean under tag_main_type_data.
		if (child instanceof BlockView) {
			BlockBean data = (BlockBean) child.getTag(R.id.tag_main_block_data);
			if (data.getAction().equals("com.brivelia.sport.intent.action.LIVE")) {
				// The live and RECODE actions add no action field, so their event holds only the
				// position, e.g. {position:0}.
				SportsDataLoader.launchLivePlayer((Context) frag.getActivity(), (ReserveBean) null);
				MobclickAgent.onEvent(frag.getActivity(), "LIVE");
			} else if (data.getAction().equals("com.brivelia.sport.intent.action.RECODE")) {

			} else if (data.getAction().equals("com.brivelia.sport.intent.action.SUBSCRIBE")) {
				// The same args Bundle is reused on every click, so all three browse keys are
				// overwritten here before it is attached.
				frag.args.putString("pageType", "reserve");
				frag.args.putString("match_name", "reserve_today");
				frag.args.putString("match_value", "reserve_today");
				intent.putExtra("browse_bundle", frag.args);
				frag.startActivity(intent);
				MobclickAgent.onEvent(frag.getActivity(), "RESERVE");
				// The trailing comma is completed by the position appended after the branches,
				// giving {action:"reserve",position:2} for position 2.
				json.append("action:\"reserve\",");
			} else if (data.getAction().equals("com.brivelia.sport.intent.action.REVIEW")) {
				frag.args.putString("pageType", "review");
				frag.args.putString("match_name", "review_today");
				frag.args.putString("match_value", "review_today");
				intent.putExtra("browse_bundle", frag.args);
				frag.startActivity(intent);
				MobclickAgent.onEvent(frag.getActivity(), "REVIEW");
				json.append("action:\"review\",");
			} else if (data.getAction().equals("com.brivelia.sport.intent.action.TOPIC")) {
				SportLog.error("MainFrag", data.toString());
				intent = new Intent(frag.getActivity(), TopicDetailActivity.class);
				// The topic page receives the block's value rather than the browse bundle.
				intent.putExtra("topic_extra", data.getValue());
				frag.startActivity(intent);
				MobclickAgent.onEvent(frag.getActivity(), "TOPIC");
				json.append("action:\"topic\",");
			}
			json.append("position:"+position+"}");
		} else {
			ChannelBean data = (ChannelBean) child.getTag(R.id.tag_main_type_data);
			// The "zongyi" channel opens the variety screen with no extras; every other channel
			// reuses the browse screen in review mode, with the channel title and value as the
			// match filter.
			if(data.getValue().equals("zongyi")){
				intent = new Intent(frag.getActivity(), VarietyActivity.class);
			}else{
				frag.args.putString("pageType", "review");
				frag.args.putString("match_name", data.getTitle());
				frag.args.putString("match_value", data.getValue());
				intent.putExtra("browse_bundle", frag.args);
			}
			frag.startActivity(intent);
			MobclickAgent.onEvent(frag.getActivity(), data.getValue());
			// quote escapes the title, so a title holding quotes still parses, e.g.
			// {type:"A\"B",position:3}.
			json.append("type:"+JSONObject.quote(data.getTitle())+",");
			json.append("position:"+position+"}");
		}
		try {
			// org.json accepts the unquoted keys built above; a parse failure only skips the
			// tracking event, because navigation has already happened.
			JSONObject jsonObject = new JSONObject(json.toString());
			PageAnalytics.trackEventData(frag.getActivity(), "sport_action_home", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
