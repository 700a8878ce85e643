package com.cynorix.mobile.android.core.domain.checkin.response;

import com.google.gson.annotations.Expose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The boarding passes of a check-in: one entry per passenger and leg, plus what they share.
 */
@Keep
public class BoardingPassData {
    @Expose
    private List<BoardingPassPaxData> boardingPassPaxData;
    @Expose
    private BoardingPassSharedInfo boardingPassSharedInfo;

    public List<BoardingPassPaxData> getBoardingPassPaxData() {
        return boardingPassPaxData;
    }

    public void setBoardingPassPaxData(List<BoardingPassPaxData> boardingPassPaxData) {
        this.boardingPassPaxData = boardingPassPaxData;
    }

    public BoardingPassSharedInfo getBoardingPassSharedInfo() {
        return boardingPassSharedInfo;
    }

    public void setBoardingPassSharedInfo(BoardingPassSharedInfo boardingPassSharedInfo) {
        this.boardingPassSharedInfo = boardingPassSharedInfo;
    }

    /** What all boarding passes of one check-in share. */
    @Keep
    public static class BoardingPassSharedInfo {
        @Expose
        private String recordLocatorId;

        public String getRecordLocatorId() {
            return recordLocatorId;
        }

        public void setRecordLocatorId(String recordLocatorId) {
            this.recordLocatorId = recordLocatorId;
        }
    }
}
