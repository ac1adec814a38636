/*
 * Checked exception that reports a loading failure with a message and an optional cause, which its
 * public constructors pass to the private ones.
 */
package com.google.android.gms.dynamite;

import tmapp.cy;

public class DynamiteModule$LoadingException extends Exception {
    private DynamiteModule$LoadingException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace is reported with this
     * exception.
     */
    private DynamiteModule$LoadingException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public DynamiteModule$LoadingException(String str, cy cyVar) {
        this(str);
    }

    public DynamiteModule$LoadingException(String str, Throwable th, cy cyVar) {
        this(str, th);
    }
}
