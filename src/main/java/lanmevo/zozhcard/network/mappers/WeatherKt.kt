/*
 * Converts a WeatherResponse into the strict Weather model, returning null when a required value
 * is missing instead of throwing.
 */
@file:JvmName("WeatherKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.WeatherResponse

fun WeatherResponse.toWeather(): Weather? { return Weather(current?.toCurrent() ?: return null) }

/**
 * main and temperature must also pass takeIfNotBlank; absent icon or desc become empty strings,
 * and an unusable rain block only nulls rain.
 */
fun WeatherResponse.Current.toCurrent(): Weather.Current? { return Weather.Current(
        main?.takeIfNotBlank() ?: return null,
        icon ?: "",
        desc ?: "",
        temperature?.takeIfNotBlank() ?: return null,
        humidity ?: return null,
        wind?.toWind() ?: return null,
        rain?.toRain()
) }

fun WeatherResponse.Wind.toWind(): Weather.Wind? { return Weather.Wind(
        speed ?: return null,
        deg ?: return null
) }

fun WeatherResponse.Rain.toRain(): Weather.Rain? { return Weather.Rain(
        mm1h ?: return null
) }
