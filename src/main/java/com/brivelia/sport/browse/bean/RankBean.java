package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One team's line of a standings table. Football lines show won, drawn, lost, goal difference
 * and points; basketball lines show won, lost, points scored and conceded and the win rate.
 */
public class RankBean implements Parcelable {

	public static final Parcelable.Creator<RankBean> CREATOR = new RankBeanCreator();

	String teamId;
	String teamName;
	String teamLogo;
	int rank;
	String played;
	String won;
	String drawn;
	String lost;
	String goalsFor;
	String goalsAgainst;
	int points;
	String goalDifference;
	String group;
	String league;
	String season;
	String percent;
	String status;
	String fumble;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeam(String team) {
		this.teamName = team;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public void setLogo(String logo) {
		this.teamLogo = logo;
	}

	public void setNums(String nums) {
		this.played = nums;
	}

	public String getWin() {
		return won;
	}

	public String getWinCount() {
		return won;
	}

	public void setWin(String win) {
		this.won = win;
	}

	/** The column between won and lost: the drawn games. */
	public String getGoal() {
		return drawn;
	}

	public void setGoal(String goal) {
		this.drawn = goal;
	}

	public String getLose() {
		return lost;
	}

	public String getLoseCount() {
		return lost;
	}

	public void setLose(String lose) {
		this.lost = lose;
	}

	public String getScoreWin() {
		return goalsFor;
	}

	public void setGoalnum(String goalnum) {
		this.goalsFor = goalnum;
	}

	public String getScoreLose() {
		return goalsAgainst;
	}

	public void setFumblenum(String fumblenum) {
		this.goalsAgainst = fumblenum;
	}

	public String getGoalDiff() {
		return goalDifference;
	}

	public void setNet(String net) {
		this.goalDifference = net;
	}

	public int getPoint() {
		return points;
	}

	public void setCredits(String credits) {
		this.points = credits.length() > 0 ? Integer.parseInt(credits) : 0;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getWinRate() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFumble(String fumble) {
		this.fumble = fumble;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(teamId);
		p.writeString(teamName);
		p.writeString(teamLogo);
		p.writeInt(rank);
		p.writeString(played);
		p.writeString(won);
		p.writeString(drawn);
		p.writeString(lost);
		p.writeString(goalsFor);
		p.writeString(goalsAgainst);
		p.writeInt(points);
		p.writeString(goalDifference);
		p.writeString(group);
		p.writeString(league);
		p.writeString(season);
		p.writeString(percent);
		p.writeString(status);
		p.writeString(fumble);
	}

}
