/*
 * Pairs an email with a map of clock Date values that Gson reads from the JSON fields clocks and
 * email. It has plain getters and setters and does no parsing or validation of its own.
 */
package com.melnerio.consumer.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class TimeSheets implements Serializable {
    @SerializedName("clocks")
    private Map<Date, Date> clockInOut;
    @SerializedName("email")
    private String email;

    public TimeSheets() {
    }

    public Map<Date, Date> getClockInOut() {
        return clockInOut;
    }

    public String getEmail() {
        return email;
    }

    public void setClockInOut(Map<Date, Date> clockInOut) {
        this.clockInOut = clockInOut;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
