/*
 * Stand-in for the device's GL binding, which EGL10's constants construct; it holds nothing.
 */
package com.google.android.gles_jni;

/**
 * Empty, whereas the real class implements the GL calls natively.
 */
public class GLImpl
{
}
