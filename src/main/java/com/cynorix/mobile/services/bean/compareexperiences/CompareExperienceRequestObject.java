package com.cynorix.mobile.services.bean.compareexperiences;

/** The body of an experiences comparison: the {@link CompareExperience} as JSON text. */
public class CompareExperienceRequestObject {

    private final String request;

    public CompareExperienceRequestObject(String request) {
        this.request = request;
    }

    public String getRequest() {
        return request;
    }
}
