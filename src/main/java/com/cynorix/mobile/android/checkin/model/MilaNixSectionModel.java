/*
 * Gson model of one section of a MilaNixResponseModel: a title, body text and a list of
 * MilaNixBulletModel. None of the fields has @SerializedName, so the JSON keys must match the
 * field names body, bullets and title.
 */
package com.cynorix.mobile.android.checkin.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.List;

@Keep
public class MilaNixSectionModel {

    @Expose private String body;
    @Expose private List<MilaNixBulletModel> bullets;
    @Expose private String title;

    public String getBody() {
        return body;
    }

    public List<MilaNixBulletModel> getBullets() {
        return bullets;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBullets(List<MilaNixBulletModel> bullets) {
        this.bullets = bullets;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
