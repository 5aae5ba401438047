/*
 * Copies a float array into a direct, native-ordered FloatBuffer once, during construction, and
 * exposes the result as cpuBuffer together with an initialized flag.
 */
package com.RenmeRix.Engine.Structs;

import com.RenmeRix.Engine.Utils.BufferUTILS;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLBuffer
{
    public FloatBuffer cpuBuffer;
    private boolean initialized;
    public boolean isInitialized() {
        return initialized;
    }
    private float[] dataSource;
    public GLBuffer(float[] dataSource)
    {
        this.dataSource = dataSource;
        init();
    }
    private void init()
    {
        uploadDataSourceToCPU();
        initialized = true;
    }
    private void uploadDataSourceToCPU()
    {
        // Four bytes per float, so 6 floats take 24 bytes; native byte order is what OpenGL
        // expects when it reads direct buffers.
        cpuBuffer = ByteBuffer.allocateDirect(this.dataSource.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        BufferUTILS.FillFloatBuffer(cpuBuffer, this.dataSource);
    }
}
