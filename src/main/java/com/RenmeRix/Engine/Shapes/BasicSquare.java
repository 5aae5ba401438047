/*
 * Builds a textured unit square for OpenGL ES 2.0 and draws it at a fixed offset. initialize
 * expands four corners into two triangles, adds white vertex colors and UVs, registers them with a
 * GLShades program and caches the pointer indices that draw needs. update forwards to the
 * program's prepareDraws.
 */
package com.RenmeRix.Engine.Shapes;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.GLSL.GLShaderCode;
import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Shape2D;
import com.RenmeRix.Engine.Structs.Shape3D;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;

public class BasicSquare 
{	
	GLShades glShades;
	GLShaderCode vsh, fsh;
	float[] vertices,textures,colors;
	final float mu = 0.5f;
		
	int u_MVPMatrix = -1, a_Position = -1, u_Texture = -1, a_TexCoordinate;
	
	private String bitmapName = "";
	
	public BasicSquare()
	{
		
	}
	
	/**
	 * Unlike the empty constructor, this one runs initialize at once; otherwise initialize must be
	 * called before update or draw, because glShades is created there.
	 */
	public BasicSquare(String string) 
	{
		bitmapName = string;	
		
		initialize();
	}

	public void initialize()
	{
		vsh = new GLShaderCode("vsh_shape_rectangle");
		fsh = new GLShaderCode("fsh_shape_rectangle" );
		
		// The two triangles (0,1,2) and (2,1,3) share the 1–2 diagonal; positions and UVs use the
		// same order, so each vertex keeps its UV.
		int sequence[] = new int[] 
		{
		   0,1,2, 2,1,3
		};
		
		Shape3D sh = new Shape3D();
		sh.AddVector3D( new Vector3D( -mu , -mu , 0 ) );//0
		sh.AddVector3D( new Vector3D( mu , -mu , 0 ) );//1
		sh.AddVector3D( new Vector3D( -mu , mu , 0 ) );//2
		sh.AddVector3D( new Vector3D( mu , mu , 0 ) );//3
		
		vertices = sh.toFloatArray(sequence);
			
		// One RGBA color per expanded vertex: six vertices of 3 floats give 18, and 18/3*4 = 24
		// color floats, all set to 1 (white).
		int length = (vertices.length/3)*4;
		colors = new float[length];	
		for (int i=0; i < colors.length;i++)
		{
			colors[i] = 1;
		}
		
		Shape2D shUVMapping = new Shape2D();
		// V is flipped against position: the bottom corners get v=1 and the top corners v=0.
		shUVMapping.AddVector2D(new Vector2D(0, 1));
		shUVMapping.AddVector2D(new Vector2D(1, 1));
		shUVMapping.AddVector2D(new Vector2D(0, 0));
		shUVMapping.AddVector2D(new Vector2D(1, 0));
		
		textures = shUVMapping.toFloatArray(sequence);
		
		GLPointerHelperOptionalValues[] optValues = new GLPointerHelperOptionalValues[]
		{
		    new GLPointerHelperOptionalValues( "a_Position",vertices,3 ),
		    new GLPointerHelperOptionalValues( "a_Color",colors,4 ),
		    new GLPointerHelperOptionalValues( "u_MVPMatrix" ),
		    new GLPointerHelperOptionalValues( "a_TexCoordinate",textures,2 ),
		    new GLPointerHelperOptionalValues( "u_Texture" ),
		};
		glShades = new GLShades( "s" , "s" , optValues , new GLDrawType( GLES20.GL_TRIANGLES , 0 , 3 ) );
		
		u_MVPMatrix = glShades.getPointerIndex( "u_MVPMatrix" );
		a_Position = glShades.getPointerIndex( "a_Position" );
		u_Texture = glShades.getPointerIndex( "u_Texture" );
		a_TexCoordinate = glShades.getPointerIndex( "a_TexCoordinate" );
	}

	public void update() 
	{
		glShades.prepareDraws();
	}
	
	public void draw() 
	{
		GLES20.glUseProgram( glShades.programHandle );
        
        //Paint
        Matrix.setIdentityM( WorldMatrices.mModelMatrix , 0 );
        // The shared model matrix is reset, then moved 4 units left and 2 back, before the
        // camera's MVP is fetched.
        Matrix.translateM( WorldMatrices.mModelMatrix , 0, -4f , 0f , -2f );
        glShades.glPointers[u_MVPMatrix].Put( CameraManager.GetModelViewProjectedM() );
        
        glShades.glPointers[a_TexCoordinate].PrepareDraw(0);
        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, TextureManager.getTextureId(bitmapName) );
        
        glShades.glPointers[u_Texture].useTexture( 0 );
		glShades.draw();
		
	}

}
