/*
 * Holds the current-weather answer. lives may be null or empty when nothing was set, so check it
 * before taking an entry. Weather and temperature are kept as text.
 */
package com.fenmevik.component.commonservice.weather;

import java.util.List;

/**
 * The current weather: lives holds one entry per place.
 */
public class BaseWeatherBean {
    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    /**
     * One place's entry. weatherIcon stays 0 until the weather service fills it, and 0 is not a
     * valid Android resource id.
     */
    public static class LivesBean {
        private String weather;
        private String temperature;
        /**
         * Drawable of the weather, set by the weather service.
         */
        private int weatherIcon;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public int getWeatherIcon() {
            return weatherIcon;
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }
    }
}
