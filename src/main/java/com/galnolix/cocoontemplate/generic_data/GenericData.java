package com.galnolix.cocoontemplate.generic_data;

/**
 * Single-method callback that hands a result of type T back to the caller.
 */
public interface GenericData<T> {
    void onGetGenericData(T data);

    /**
     * Same as onGetGenericData, for callers that invoke the listener like a function.
     */
    default void invoke(T data) {
        onGetGenericData(data);
    }
}
