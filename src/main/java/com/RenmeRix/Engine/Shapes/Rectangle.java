/*
 * Builds a unit quad as two triangles and draws it over a dark green background, with an optional
 * texture. initialize puts positions, white colors and horizontally mirrored UVs into a GLShades
 * program, and loads a drawable texture when a bitmap name was given. draw clears the background,
 * uploads the camera MVP, binds the texture if one was loaded and calls glDrawArrays directly.
 */
package com.RenmeRix.Engine.Shapes;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Camera.CameraManager;
import com.RenmeRix.Engine.GLSL.GLShaderCode;
import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Managers.ResourceManager;
import com.RenmeRix.Engine.Matrices.WorldMatrices;
import com.RenmeRix.Engine.OGL.Utils.GLDrawHelper;
import com.RenmeRix.Engine.OGL.Utils.GLTextureHelper;
import com.RenmeRix.Engine.Structs.GLDrawType;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.Shape2D;
import com.RenmeRix.Engine.Structs.Shape3D;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;

public class Rectangle 
{	
	GLShades glShades;
	GLShaderCode vsh, fsh;
	float[] vertices,textures,colors;
	final float mu = 0.5f;
	
	int u_Texture = -1, u_MVPMatrix = -1, a_Position = -1, textureHandle = -1;
	
	private String bitmapName = "";
	
	public Rectangle()
	{
		
	}
	
	/**
	 * This constructor only stores the name; initialize must still be called, and the texture is
	 * looked up and loaded there.
	 */
	public Rectangle(String string) 
	{
		bitmapName = string;	
	}

	public void initialize()
	{
		vsh = new GLShaderCode( GLES20.GL_VERTEX_SHADER );
		fsh = new GLShaderCode( GLES20.GL_FRAGMENT_SHADER );
		
		vsh = new GLShaderCode("vsh_shape_rectangle");
		fsh = new GLShaderCode("fsh_shape_rectangle" );
		
		int sequence[] = new int[] 
		{
		   0,1,2,2,1,3
		};
		
		Shape3D sh = new Shape3D();
		sh.AddVector3D( new Vector3D( -mu , -mu , 0 ) );//0
		sh.AddVector3D( new Vector3D( mu , -mu , 0 ) );//1
		sh.AddVector3D( new Vector3D( -mu , mu , 0 ) );//2
		sh.AddVector3D( new Vector3D( mu , mu , 0 ) );//3
		vertices = sh.toFloatArray(sequence);
		
		Shape2D shUVMapping = new Shape2D();
		// U runs opposite to BasicSquare's mapping: the left corners get u=1 and the right corners
		// u=0, so the texture appears mirrored left to right.
		shUVMapping.AddVector2D(new Vector2D(1, 1));
		shUVMapping.AddVector2D(new Vector2D(0, 1));
		shUVMapping.AddVector2D(new Vector2D(1, 0));
		shUVMapping.AddVector2D(new Vector2D(0, 0));
		textures = shUVMapping.toFloatArray(sequence);
		
		// One RGBA entry per expanded vertex: 6 indices give 6/3 triangles × 3 vertices × 4 = 24
		// floats, all set to 1 (white).
		int length = (sequence.length/3)*3*4;
		colors = new float[length];	
		for (int i=0; i < colors.length; i++)
		{
			colors[i] = 1;
		}
		
		GLPointerHelperOptionalValues[] optValues = new GLPointerHelperOptionalValues[]
		{
		    new GLPointerHelperOptionalValues( "a_Position",vertices,3 ),
		    new GLPointerHelperOptionalValues( "a_Color",colors,4 ),
		    new GLPointerHelperOptionalValues( "a_TexCoordinate",textures,2 ),
		    new GLPointerHelperOptionalValues( "u_MVPMatrix" ),
		    new GLPointerHelperOptionalValues( "u_Texture" ),
		};
		glShades = new GLShades( "s" , "s" , optValues , new GLDrawType( GLES20.GL_TRIANGLES , 0 , 3 ) );
		
		u_Texture = glShades.getPointerIndex( "u_Texture" );
		u_MVPMatrix = glShades.getPointerIndex( "u_MVPMatrix" );
		a_Position = glShades.getPointerIndex( "a_Position" );
		
		// A texture is loaded only when a non-empty name was given; otherwise textureHandle stays
		// -1 and draw skips texture binding.
		if( bitmapName.equals("") == false )
		{
			//Get Resource
			int resource_x = ResourceManager.getResourceId( bitmapName , "drawable" );
			//Load Texture
			textureHandle = GLTextureHelper.loadTexture(MyContext.myContext, resource_x);
		}
	}

	public void update() 
	{
		glShades.prepareDraws();
	}
	
	public void draw() 
	{
		GLDrawHelper.glPaintBackground( 0f , 0.1f , 0.0f , 1f );
		
		GLES20.glUseProgram( glShades.programHandle );
        
        //Paint
        Matrix.setIdentityM( WorldMatrices.mModelMatrix , 0 );
        glShades.glPointers[u_MVPMatrix].Put( CameraManager.GetModelViewProjectedM() );
        
        // -1 means no texture was loaded, so texture binding is skipped.
        if( textureHandle != -1 )
        {
			GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
			GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textureHandle );
			
			glShades.glPointers[u_Texture].useTexture( 0 );
        }
        
		// The vertex count is the position buffer's length divided by its floats per element; 18
		// floats at 3 each give 6 vertices, enough for both triangles.
		GLES20.glDrawArrays( GLES20.GL_TRIANGLES , 0 , glShades.glPointers[a_Position].glBufferSource.length/glShades.glPointers[a_Position].glBufferQtyOfVarsPerElement );
	}

}
