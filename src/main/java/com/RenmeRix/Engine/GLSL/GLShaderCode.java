/*
 * Loads a shader's source from a raw Android resource chosen by its name prefix, then hands it to
 * GLProgramManager to compile and reads back the shader handle. Construction performs the whole
 * compile, so it needs a current GL context, and a zero handle throws.
 */
package com.RenmeRix.Engine.GLSL;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Managers.GLProgramManager;
import com.RenmeRix.Engine.Managers.ResourceManager;
import com.RenmeRix.Engine.Utils.IOHelper;
import com.RenmeRix.Engine.Utils.LogHelper;

public class GLShaderCode {
	
	public String code;
	public int handle;
	public int gl20enum_ShaderType;
	
	public void prepareGeneralDrawing(){}
	
	public boolean IsErrorInSyntaxis(){
		return false;
	}
	
	public String shadeFileName;
	public String gl20enum_ShaderTypeInText;
	
	public GLShaderCode(final String shadeFileName){
		this.shadeFileName=shadeFileName;
		gl20enum_ShaderType=-1;
		// The name needs at least three characters. A "vsh" or "fsh" prefix picks the shader type,
		// and the full name is looked up as the raw resource.
		if (shadeFileName.substring(0, 3).equals("vsh")){
			code=IOHelper.readTextFileFromRawResource(MyContext.myContext, ResourceManager.getResourceId(shadeFileName,"raw"));
			gl20enum_ShaderType=android.opengl.GLES20.GL_VERTEX_SHADER;
		}
		else if (shadeFileName.substring(0, 3).equals("fsh")){
			code=IOHelper.readTextFileFromRawResource(MyContext.myContext, ResourceManager.getResourceId(shadeFileName,"raw"));
			gl20enum_ShaderType=android.opengl.GLES20.GL_FRAGMENT_SHADER;
		}
		else{
			// LogHelper.error throws, so an unknown prefix never reaches init.
			LogHelper.error("the specified shade sceneName seems to not be existent.");
		}
		init(gl20enum_ShaderType);
	}
	
	public GLShaderCode(final int gl20enum_ShaderType){
		init(gl20enum_ShaderType);
	}
	
	/**
	 * The type is validated before anything is compiled, and the text label is set before
	 * compiling. The handle is then fetched by file name, so it depends on the name used for
	 * compiling.
	 */
	public void init(final int gl20enum_ShaderType){
		this.gl20enum_ShaderType=gl20enum_ShaderType;
		if (gl20enum_ShaderType!=android.opengl.GLES20.GL_VERTEX_SHADER&&gl20enum_ShaderType!=android.opengl.GLES20.GL_FRAGMENT_SHADER){
			throw new RuntimeException("The shader type must be GL_VERTEX_SHADER or GL_FRAGMENT_SHADER");
		}

		if (gl20enum_ShaderType==android.opengl.GLES20.GL_VERTEX_SHADER){
			gl20enum_ShaderTypeInText="VSH";
		}
		if (gl20enum_ShaderType==android.opengl.GLES20.GL_FRAGMENT_SHADER){
			gl20enum_ShaderTypeInText="FSH";
		}
		GLProgramManager.createAndCompileShader(shadeFileName, code, gl20enum_ShaderType);
		handle=GLProgramManager.getShaderHandle(shadeFileName);
		if (handle==0){
			throw new RuntimeException("Error creating vertex.");
		}
	}
	
	
	/**
	 * Adds the text, a space and a newline to code; code is read only by init, so this affects
	 * only a later compile.
	 */
	public void AppendLine(final String x){
		code=code+x+" \n";
	}
	
	
}
