/*
 * Callback interface for weather readings and forecasts, split into present conditions, today and
 * tomorrow. Numeric readings arrive as UDValue, which may carry a unit. Coverage, intensity,
 * conditions and the timestamp arrive as plain strings.
 */
package com.telrenix.device.model.climate;

import com.telrenix.device.model.UDValue;

/**
 * The weather module's readings and forecasts, from the "_11" events, each with its unit where it
 * has one.
 */
public interface IClimateListener {

	/**
	 * The only method here that takes no value.
	 */
	public void onClimateError();

	/**
	 * The methods up to onCloudConditionChanged have no Today or Tomorrow suffix.
	 */
	public void onTemperatureChange(UDValue value);

	public void onTemperatureHighChange(UDValue value);

	public void onTemperatureLowChange(UDValue value);

	public void onFeelsLikeChange(UDValue value);

	public void onTemperatureRateChange(UDValue value);

	public void onHumidityChange(UDValue value);

	public void onPressureChange(UDValue value);

	public void onDewPointChange(UDValue value);

	public void onWindSpeedChange(UDValue value);

	public void onWindDirectionChange(UDValue value);

	public void onGustSpeedChange(UDValue value);

	public void onGustDirectionChange(UDValue value);

	public void onRainTodayChange(UDValue value);

	public void onLightChange(UDValue value);

	public void onEvaportranspirationChange(UDValue value);

	public void onIrrigationRequirementChange(UDValue value);

	public void onWaterDeficitChange(UDValue value);

	public void onElevationChanged(UDValue value);

	/**
	 * Coverage, intensity and the condition methods take text rather than UDValue, so no unit
	 * comes with them.
	 */
	public void onCoverageChanged(String value);

	public void onIntensityChanged(String value);

	public void onWeatherConditionChanged(String value);

	public void onCloudConditionChanged(String value);

	/**
	 * The Today group starts here: average, high and low temperature, coverage, intensity,
	 * conditions, humidity, and rain and snow forecasts.
	 */
	public void onTemperatureAverageChangeToday(UDValue value);

	public void onTemperatureHighChangeToday(UDValue value);

	public void onTemperatureLowChangeToday(UDValue value);

	public void onCoverageChangeToday(String value);

	public void onInstensityChangeToday(String value);

	public void onWeatherConditionChangeToday(String value);

	public void onCloudConditionChangeToday(String value);

	public void onHumidtyChangeToday(UDValue value);

	public void onRainForecastChangeToday(UDValue value);

	public void onSnowForecastChangeToday(UDValue value);

	/**
	 * The Tomorrow group repeats the Today one but also reports wind and gust speeds.
	 */
	public void onTemperatureAverageChangeTomorrow(UDValue value);

	public void onTemperatureHighChangeTomorrow(UDValue value);

	public void onTemperatureLowChangeTomorrow(UDValue value);

	public void onHumidityChangeTomorrow(UDValue value);

	public void onWindSpeedChangeTomorrow(UDValue value);

	public void onGustSpeedChangeTomorrow(UDValue value);

	public void onRainChangeTomorrow(UDValue value);

	public void onSnowChangeTomorrow(UDValue value);

	public void onCoverageChangeTomorrow(String value);

	public void onInstensityChangeTomorrow(String value);

	public void onWeatherConditionChangeTomorrow(String value);

	public void onCloudConditionChangeTomorrow(String value);

	/**
	 * The timestamp comes as an unparsed string.
	 */
	public void onLastUpdatedTimestampChange(String value);
}
