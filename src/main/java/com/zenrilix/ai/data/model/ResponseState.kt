package com.zenrilix.ai.data.model

/**
 * The outcome a repository posts for one call: the parsed body, or the failure's message.
 */
sealed class ResponseState<T> {
    data class Success<T>(val data: T) : ResponseState<T>()
    data class Error<T>(val message: String) : ResponseState<T>()
}
