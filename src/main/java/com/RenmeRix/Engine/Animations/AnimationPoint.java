/*
 * Draws one point in 3D space at the position held in its physical properties. initialize must run
 * before draw, since it builds the shader from the point shaders and stores the pointer indices
 * that draw uses. Each draw prepares the pipeline, then sets the shared world model matrix to a
 * translation to the point's position. It then puts the camera's model-view-projection matrix and
 * the position into the shader pointers and draws. The update, prepareMembers and layer methods do
 * nothing.
 */
package com.RenmeRix.Engine.Animations;

import android.opengl.Matrix;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Interfaces.IGameRunnable;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Vector3D;

/**
 *
 * A single vertex drawn as a point in the 3D space.
 */
public class AnimationPoint implements IGameRunnable
{   
    GLShades glShades;
    int u_MVPMatrix;
    int a_Position;

    /** The physical properties for a single point in the 3D space. */

    public PhysicalProperties physicalProperties;

    /**
     * Instantiates a new animation point.
     *
     * @param x
     *            The x
     * @param y
     *            The y
     * @param z
     *            The z
     */
    public AnimationPoint(float x, float y, float z)
    {
        // -1 marks the pointer indices as not yet looked up; initialize replaces both.
        this.u_MVPMatrix = -1;
        this.a_Position = -1;
        // Only the position comes from the arguments; the six remaining values are passed as zero.
        this.physicalProperties = new PhysicalProperties(x, y, z, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Instantiates a new animation point.
     *
     * @param point
     *            The point
     */
    public AnimationPoint(Vector3D point)
    {
        this.u_MVPMatrix = -1;
        this.a_Position = -1;
        this.physicalProperties = new PhysicalProperties(point.x, point.y, point.z, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void initialize()
    {
        GLPointerHelperOptionalValues[] pointers = new GLPointerHelperOptionalValues[]
        {
                new GLPointerHelperOptionalValues("u_MVPMatrix"),
                new GLPointerHelperOptionalValues("a_Position")
        };

        this.glShades = new GLShades("vsh_point", "fsh_point", pointers, new GLDrawType(0, 0, 1));

        this.u_MVPMatrix = this.glShades.getPointerIndex("u_MVPMatrix");
        this.a_Position = this.glShades.getPointerIndex("a_Position");
        // The position pointer is flagged to skip vertex arrays, because modelObject puts a single
        // Vector3D into it rather than an array.
        this.glShades.glPointers[this.a_Position].disableVertexArrays = true;
    }

    @Override
    public void update()
    {

    }
    
    @Override
    public void prepareMembers()
    {
        
    }

    @Override
    public void draw()
    {
        // Pipeline preparation comes first, then the pointers are filled by modelObject, and only
        // then does the shader draw.
        this.glShades.preparePipeLineCommunication();
        
        this.modelObject();
        
        this.glShades.draw();
    }

    private void modelObject()
    {    
        // WorldMatrices.mModelMatrix is shared static state, so resetting it to identity keeps
        // translations from earlier draws from adding up.
        Matrix.setIdentityM(WorldMatrices.mModelMatrix, 0);

        Vector3D pos = this.physicalProperties.positionXYZ;
        Matrix.translateM(WorldMatrices.mModelMatrix, 0, pos.x, pos.y, pos.z);

        this.glShades.glPointers[this.u_MVPMatrix].Put(CameraManager.GetModelViewProjectedM());
        this.glShades.glPointers[this.a_Position].Put(pos);
    }
    
    @Override
    public void drawLayer1()
    {
        
    }

    @Override
    public void drawLayer2()
    {
        
    }

    @Override
    public void drawLayer3()
    {
        
    }

    @Override
    public void drawLayer4()
    {
        
    }

    @Override
    public void drawLayer5()
    {
        
    }
}
