package com.fenmevik.component.commonservice.weather;

/**
 * The forecast of the user's place.
 */
public class AllWeatherBean {
}
