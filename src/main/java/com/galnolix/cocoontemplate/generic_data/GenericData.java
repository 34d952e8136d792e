package com.galnolix.cocoontemplate.generic_data;

/**
 * Single-method callback that hands a result of type T back to the caller.
 */
public interface GenericData<T> {
    void onGetGenericData(T data);
}
