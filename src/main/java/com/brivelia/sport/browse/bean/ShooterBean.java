package com.brivelia.sport.browse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the top scorers list. Sorted by rank.
 */
public class ShooterBean implements Parcelable, Comparable<ShooterBean> {

	public static final Parcelable.Creator<ShooterBean> CREATOR = new ShooterBeanCreator();

	int rank;
	String playerName;
	int goals;
	int penalties;
	String teamName;
	String playerLogo;
	int assists;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getMemberName() {
		return playerName;
	}

	public void setShooter(String shooter) {
		this.playerName = shooter;
	}

	public int getGoalCount() {
		return goals;
	}

	public void setGoalIn(int goalIn) {
		this.goals = goalIn;
	}

	public int getPenaltyCount() {
		return penalties;
	}

	public void setPenaltyKick(int penaltyKick) {
		this.penalties = penaltyKick;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeam(String team) {
		this.teamName = team;
	}

	public String getTeamLogo() {
		return playerLogo;
	}

	public void setLogo(String logo) {
		this.playerLogo = logo;
	}

	public int getAssistCount() {
		return assists;
	}

	public void setShootTimes(int shootTimes) {
		this.assists = shootTimes;
	}

	@Override
	public int compareTo(ShooterBean another) {
		return rank - another.rank;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(rank);
		p.writeString(playerName);
		p.writeInt(goals);
		p.writeInt(penalties);
		p.writeString(teamName);
		p.writeString(playerLogo);
		p.writeInt(assists);
	}

}
