package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One match between two teams. team1 is the home team, team2 the away team; score holds the home
 * team's score and awayScore the away team's. Sorted by start time.
 */
public class VersusBaseBean implements Parcelable, Comparable<VersusBaseBean> {

	public static final Parcelable.Creator<VersusBaseBean> CREATOR = new VersusBaseBeanCreator();

	long matchId;
	long matchTime;
	String homeTeam;
	String awayTeam;
	String score;
	String homeLogo;
	String awayLogo;
	long endTime;
	String awayScore;
	// Group or event name, and channel name; written by the subclasses after the base fields.
	String title;
	String channel;

	public String getTeam1() {
		return homeTeam;
	}

	public void setTeam1(String team1) {
		this.homeTeam = team1;
	}

	public String getTeam2() {
		return awayTeam;
	}

	public void setTeam2(String team2) {
		this.awayTeam = team2;
	}

	public String getTeam1Logo() {
		return homeLogo;
	}

	public void setLogo1(String logo1) {
		this.homeLogo = logo1;
	}

	public String getTeam2Logo() {
		return awayLogo;
	}

	public void setLogo2(String logo2) {
		this.awayLogo = logo2;
	}

	public String getScore1() {
		return score;
	}

	public void setScore1(String score1) {
		this.score = score1;
	}

	public String getScore2() {
		return awayScore;
	}

	public void setScore2(String score2) {
		this.awayScore = score2;
	}

	public long getStartTime() {
		return matchTime;
	}

	public void setStartTime(long startTime) {
		this.matchTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getGroup() {
		return title;
	}

	public void setGroup(String group) {
		this.title = group;
	}

	@Override
	public int compareTo(VersusBaseBean another) {
		return matchTime < another.matchTime ? -1 : (matchTime == another.matchTime ? 0 : 1);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The seven base fields, in the order the creators read them. endTime and awayScore follow
	 * the subclass fields.
	 */
	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeLong(matchId);
		p.writeLong(matchTime);
		p.writeString(homeTeam);
		p.writeString(awayTeam);
		p.writeString(score);
		p.writeString(homeLogo);
		p.writeString(awayLogo);
	}

	@Override
	public String toString() {
		return "VersusBaseBean [team1=" + homeTeam + ", team2=" + awayTeam + ", group=" + title
				+ ", start=" + matchTime + ", end=" + endTime + ", score=" + score + ":" + awayScore + "]";
	}

}
