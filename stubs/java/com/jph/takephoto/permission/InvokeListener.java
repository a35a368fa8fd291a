// Stand-in for TakePhoto's com.jph.takephoto.permission.InvokeListener (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.permission;

import java.lang.reflect.Method;

/** Asked before each call on a TakePhoto bound by TakePhotoInvocationHandler. */
public interface InvokeListener {

    /** @return true to let the call on the TakePhoto go on, false to drop it */
    boolean invoke(Method method, Object[] args);
}
