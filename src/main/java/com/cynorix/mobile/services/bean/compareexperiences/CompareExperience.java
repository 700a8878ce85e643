package com.cynorix.mobile.services.bean.compareexperiences;

import java.util.List;

/** Which shopping sessions' cabin experiences to compare. */
public class CompareExperience {

    private final List<String> sessionIdList;

    public CompareExperience(List<String> sessionIdList) {
        this.sessionIdList = sessionIdList;
    }

    public List<String> getSessionIdList() {
        return sessionIdList;
    }
}
