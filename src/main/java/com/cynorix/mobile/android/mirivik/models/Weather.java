/*
 * Holds a temperature in Fahrenheit and in Celsius, both as strings, plus a weather image value,
 * mapped from JSON through the exposed fields and carried as a Parcelable. The parcel constructor
 * reads the three strings in the same order writeToParcel writes them.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

public class Weather implements Parcelable {

    @Expose
    private String temperatureFahrenheit;
    @Expose
    private String temperatureCelsius;
    @Expose
    private String weatherImage;

    protected Weather(Parcel in) {
        temperatureFahrenheit = in.readString();
        temperatureCelsius = in.readString();
        weatherImage = in.readString();
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @VisibleForTesting
    public Weather(String temperatureFahrenheit, String temperatureCelsius, String weatherImage) {
        this.temperatureFahrenheit = temperatureFahrenheit;
        this.temperatureCelsius = temperatureCelsius;
        this.weatherImage = weatherImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(temperatureFahrenheit);
        dest.writeString(temperatureCelsius);
        dest.writeString(weatherImage);
    }

    public String getTemperatureCelsius() {
        return temperatureCelsius;
    }

    public String getTemperatureFahrenheit() {
        return temperatureFahrenheit;
    }

    /**
     * Returns the weatherImage field.
     */
    public String getWeatherCode() {
        return weatherImage;
    }
}
