/*
 * Turns each ApiException into Russian user-facing text; the sealed type lets the when skip an
 * else branch, and null messages fall back to fixed defaults.
 */
@file:JvmName("ExceptionsKt")

package lanmevo.zozhcard.network

val ApiException.text get() = when(this) {
    ApiException.ConnectionError -> "Ошибка получения данных. Проверьте соединение и повторите попытку."
    is ApiException.ServerException -> message ?: "Ошибка на сервере. Попробуйте повторить попытку позже."
    is ApiException.RequestException -> message ?: "Неизвестная ошибка. Попробуйте повторить попытку."
}
