/*
 * Callbacks for an asynchronous result: a success value, a failure code with message, or errorKey.
 */
package com.zenrilix.zenrilix.frame.basepresenter;

public interface ResponseLisener<T> {
    void success(T t);
    void failure(String code,String message);
    void errorKey();
}
