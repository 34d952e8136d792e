/*
 * Carries a request outcome as a Status plus optional data, message and status code. The companion
 * factories fix the status: success leaves message and status code null, while error sets all
 * three from its arguments. Each field stays mutable through its setter, so a holder can be
 * changed after creation, including flipping its status.
 */
package lanrivel.androidapp.com.lanrivel.utils

class CommonRequestResponse<T>(
    private var status: Status,
    private var data: T?,
    private var message: String?,
    private var statusCode: Int?

) {

    companion object {

        fun <T> success(data: T?): CommonRequestResponse<T> {
            return CommonRequestResponse(
                Status.SUCCESS,
                data,
                null,
                null
            )
        }

        fun <T> error(message: String?, data: T?, statusCode: Int?): CommonRequestResponse<T> {
            return CommonRequestResponse(
                Status.ERROR,
                data,
                message,
                statusCode
            )
        }
    }


    fun getData(): T? {
        return data
    }

    fun setData(data: T?) {
        this.data = data
    }


    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun getStatus(): Status {
        return this.status
    }

    fun setStatus(status: Status) {
        this.status = status
    }

    fun getStatusCode(): Int? {
        return statusCode
    }

    fun setStatusCode(statusCode: Int?) {
        this.statusCode = statusCode
    }

    /**
     * Only two outcomes exist, so there is no loading or pending state to represent.
     */
    enum class Status {
        SUCCESS, ERROR
    }

}
