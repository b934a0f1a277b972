package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.EcviHotelsResponse
import lanmevo.zozhcard.network.responses.EcviMakeReservationResponse
import lanmevo.zozhcard.network.responses.EcviReservationsResponse
import lanmevo.zozhcard.network.responses.InstructorsDictionariesResponse
import lanmevo.zozhcard.network.responses.InstructorsListResponse

/**
 * Each call sends one request through FuelApi and returns a Result. Thrown errors become
 * ApiException.ConnectionError. Parsed bodies go to ResponseParser.handleSuccess or handleError,
 * which decide the final Result.
 */
class FuelUktusApi: FuelApi() {

    suspend fun ecviHotels(): Result<EcviHotelsResponse, Exception> {
        val get = get("ecvi/hotels")
        // The request object is discarded; only the response and its Result are used.
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            // Any throw while awaiting, even before a response exists, ends here as a connection
            // error, so callers cannot tell causes apart.
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        // A null read also throws here through !! and takes the fallback below.
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    // An error Result carries no body string, so the raw body is decoded here. The
                    // charset comes from the first Content-Type value, or null when that header is
                    // absent.
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    // Error bodies get the same empty-response fallback, so handleError always
                    // receives a non-null object and can still act on the response status.
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The dates are sent exactly as given; no format is checked here.
     */
    suspend fun ecviReservations(hotelId: Int, dateFrom: String, dateTo: String): Result<EcviReservationsResponse, Exception> {
        val post = post(
            route = "ecvi/reservations",
            "hotel_id" to hotelId,
            "date_from" to dateFrom,
            "date_to" to dateTo,
        )
        val (_, response, result) = try {
            post.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * diet defaults to null and source to 2 when the caller omits them.
     */
    suspend fun ecviMakeReservation(
        hotelId: Int,
        dateFrom: String,
        dateTo: String,
        tariff: Int,
        roomType: Int,
        adultsCount: Int,
        amount: Int,
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String,
        customerEmail: String,
        diet: Int? = null,
        ofdRecipientEmail: String,
        source: Int = 2
    ): Result<EcviMakeReservationResponse, Exception> {
        // The string keys must match the server's field names. The Kotlin parameter names can
        // change without affecting the request.
        val post = post(
            route = "ecvi/make-reservation", "hotel_id" to hotelId,
            "date_from" to dateFrom,
            "date_to" to dateTo,
            "tariff" to tariff,
            "room_type" to roomType,
            "adults_count" to adultsCount,
            "amount" to amount,
            "first_name" to customerFirstName,
            "last_name" to customerLastName,
            "phone" to customerPhone,
            "email" to customerEmail,
            "diet" to diet,
            "ofd_recipient" to ofdRecipientEmail,
            "source" to source,
        ).appendQuery(
            "disable_auto_binding_card" to 1,
        )
        // The await and error mapping below follow the same pattern as ecviHotels.
        val (_, response, result) = try {
            post.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }
    /**
     * This is a plain GET with no parameters and the same error mapping as ecviHotels.
     */
    suspend fun instructorsDictionaries(): Result<InstructorsDictionariesResponse, Exception> {
        val get = get(route = "instructors/dictionaries")
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }
    /**
     * This is a plain GET with no parameters and the same error mapping as ecviHotels.
     */
    suspend fun instructorsList(): Result<InstructorsListResponse, Exception> {
        val get = get(route = "instructors/list")
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }
}
