package com.brivelia.sport.browse.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.SportsDataLoader;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.OnItemChangeListener;
import com.brivelia.sport.browse.views.RankPagerAdapter;
import com.brivelia.sport.browse.views.SecondMenuTitleView;
import com.brivelia.sport.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rank page: a title menu over a vertical pager of tables. Team ranks come ten to a page, shooters
 * come already paged, and the group cups show two group tables a page.
 */
public class VersusRankFragment extends Fragment {
	private SecondMenuTitleView titleView;
	private TextView headView;
	private VerticalViewPager rankPager;
	private OnItemChangeListener changeListener;

	public OnItemChangeListener getOnItemChangeListener() {
		return changeListener;
	}

	public void setOnItemChangeListener(OnItemChangeListener l) {
		this.changeListener = l;
		if (titleView != null) {
			titleView.setOnCheckedChangListener(l);
		}
	}

	public void setSecondMenuData(SecondMenuBean data) {
		if (titleView != null && data != null) {
			titleView.setTitleLogo(data.getLogo720());
			titleView.setTitleData(data.getSecondMenus());
		}
	}

	/**
	 * Shooters, already split into pages of ten.
	 */
	public void setRankData(List pages) {
		RankPagerAdapter adapter = new RankPagerAdapter(getActivity());
		adapter.setShooterGroups(pages);
		headView.setText(R.string.sportB_rank_head_shooter);
		rankPager.setAdapter(adapter);
	}

	/**
	 * Team ranks of one league: basketball rows show wins and losses, the others standings lines.
	 */
	public void setRankData(List ranks, String league) {
		List pages = new ArrayList();
		if (ranks != null) {
			for (int i = 0; i < ranks.size(); i += 10) {
				pages.add(ranks.subList(i, Math.min(i + 10, ranks.size())));
			}
		}
		boolean basketball = SportsDataLoader.isBasketballLeague(league);
		RankPagerAdapter adapter = new RankPagerAdapter(getActivity());
		adapter.setRankGroups(pages, basketball ? 0 : 3);
		headView.setText(basketball ? R.string.sportB_rank_head_basketball : R.string.sportB_rank_head);
		rankPager.setAdapter(adapter);
	}

	/**
	 * Group name to ranks, for the group cups.
	 */
	public void setRankData(Map groups) {
		RankPagerAdapter adapter = new RankPagerAdapter(getActivity());
		adapter.setStandings(groups);
		headView.setText(R.string.sportB_rank_head);
		rankPager.setAdapter(adapter);
	}

	protected View getContentView() {
		return rankPager;
	}

	protected View getTitleView() {
		return titleView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_browse_rank, container, false);
		titleView = (SecondMenuTitleView) view.findViewById(R.id.sport_browse_rank_title);
		headView = (TextView) view.findViewById(R.id.sport_browse_rank_head);
		rankPager = (VerticalViewPager) view.findViewById(R.id.sport_browse_rank_pager);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (titleView.getOnMenuCheckedChangeListener() == null) {
			titleView.setOnCheckedChangListener(changeListener);
		}
	}
}
