package com.a.a;

/**
 * Stands in for the callback of the runtime-permission helper {@link a}, called by this shrunk
 * name: {@link #a()} when every permission asked for is held, else {@link #a(String)} with the
 * first one denied.
 */
public interface b {
    void a();

    void a(String deniedPermission);
}
