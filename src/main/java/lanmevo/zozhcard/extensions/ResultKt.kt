/*
 * Extensions for chains of kittinunf Result: each runs its block only on Success and passes a
 * Failure's error through unchanged, so values can be transformed without unwrapping.
 */
package lanmevo.zozhcard.extensions

import com.github.kittinunf.result.Result

/**
 * Runs block only for its side effect and returns the same Result for further chaining.
 */
fun <S, E : Exception> Result<S, E>.invokeIfSuccess(block: (S) -> Unit): Result<S, E> {
    if (this is Result.Success) {
        block(value)
    }
    return this
}

fun <T, S, E : Exception> Result<S, E>.map(block: (S) -> T): Result<T, E> = when (this) {
    is Result.Success -> Result.success(block(value))
    is Result.Failure -> Result.Failure(error)
}

fun <S, E : Exception> Result<S, E>.mapUnit(): Result<Unit, E> = when (this) {
    is Result.Success -> Result.success(Unit)
    is Result.Failure -> Result.Failure(error)
}

/**
 * Maps each element of a successful list; an empty list stays empty.
 */
fun <T, S, E : Exception> Result<List<S>, E>.mapList(block: (S) -> T): Result<List<T>, E> = when (this) {
    is Result.Success -> Result.success(value.map(block))
    is Result.Failure -> Result.Failure(error)
}

/**
 * builder2 is never invoked when builder1 fails, and the error type widens to Exception.
 */
fun <T1, T2, T3, E : Exception> zip(
        builder1: () -> Result<T1, E>,
        builder2: () -> Result<T2, E>,
        zipper: (T1, T2) -> T3
): Result<T3, Exception> = builder1().let { result1 ->
    when (result1) {
        is Result.Success -> builder2().let { result2 ->
            when (result2) {
                is Result.Success -> Result.success(zipper(result1.value, result2.value))
                is Result.Failure -> Result.Failure(result2.error)
            }
        }
        is Result.Failure -> Result.Failure(result1.error)
    }
}
