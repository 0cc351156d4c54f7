/*
 * Holds one review as private fields with getters and setters that store values unchecked. Every
 * string stays null until set, and parkingId names the lot being reviewed.
 */
package com.melnerio.consumer.beans;

/**
 * A review the user writes on a lot, as POST review sends it.
 */
public class Review {
	private String firstName;
	private String lastName;
	private String email;
	/**
	 * An int, so a score that was never set reads as 0 rather than null.
	 */
	private int ratingScore;
	private String parkingId;
	private String description;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getRatingScore() {
		return ratingScore;
	}

	public void setRatingScore(int ratingScore) {
		this.ratingScore = ratingScore;
	}

	public String getParkingId() {
		return parkingId;
	}

	public void setParkingId(String parkingId) {
		this.parkingId = parkingId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
