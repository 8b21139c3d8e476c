package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Watch report of an event: the channel and the start or end time.
 */
public class DataReportHDInfo implements Serializable {

    private static final long serialVersionUID = 645198181100374566L;

    private int channelId;
    private String startTime;
    private String endTime;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
