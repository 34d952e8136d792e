/*
 * Maps the server's numeric result to technical error, failure or success; from throws
 * NoSuchElementException for any other number.
 */
package com.galnolix.cocoontemplate.network

enum class ResponseCode constructor(
		val i: Int
) {
	TECHNICAL_ERROR(-1), FAILURE(0), SUCCESS(1);

	companion object {

		fun from(findValue: Int): ResponseCode {

			return values().first { it.i == findValue }
		}
	}
}
