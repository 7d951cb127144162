/*
 * Turns a DataResponse with a non-zero code into a ServerException that carries the code as a
 * string, and passes code 0 through unchanged.
 */
package com.valvodex.modular.repository.transformer;

import android.util.Log;

import com.valvodex.component.net.exception.ServerException;
import com.valvodex.modular.data.DataResponse;

import io.reactivex.rxjava3.functions.Function;

public final class ResponseChecker implements Function {
    public final ErrorTransformer transformer;

    public ResponseChecker(ErrorTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object object) {
        DataResponse response = (DataResponse) object;
        int code = response.getCode();
        if (code != 0) {
            Log.e("异常", response.toString());
            // A 401 first pushes "unauthorized" to the transformer's errorSubject and is thrown
            // with an empty message; code 500, for example, throws with the response's own message
            // and "500".
            if (code == 401) {
                transformer.errorSubject.onNext("unauthorized");
                throw new ServerException("", code + "");
            }
            throw new ServerException(response.getMessage(), code + "");
        }
        return response;
    }
}
