package com.RenmeRix.Engine.Managers;

import android.opengl.GLES20;

import com.RenmeRix.Engine.GLSL.GLShades;
import com.RenmeRix.Engine.Structs.GLPointerHelperOptionalValues;
import com.RenmeRix.Engine.Structs.GLProgram;
import com.RenmeRix.Engine.Structs.GLSingleShade;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.util.ArrayList;

/**
 * Registry of compiled shaders and linked programs, keyed by shader file name and by the VSH/FSH
 * file name pair. init() must run before any other method, since every lookup reads these lists
 * directly.
 */
public class GLProgramManager
{

	public static ArrayList<GLProgram> glPrograms;
	public static ArrayList<GLSingleShade> glSingleShades;

	public static boolean isInit = false;

	/**
	 * Replaces both lists with empty ones, so calling it again drops every registered shader and
	 * program without deleting them on the GPU.
	 */
	public static final void init()
	{
		glPrograms = new ArrayList<GLProgram>();
		glSingleShades = new ArrayList<GLSingleShade>();

		isInit = true;
	}

	/**
	 * Get's an specific shade handle by it's name.
	 * 
	 * @param shadeFileName
	 *            the file name of the shade.
	 * @return the handle for the specified shade, -1 if it doesn't exist.
	 */
	public static final int getShaderHandle(final String shadeFileName)
	{
		// -1 is the not-found marker that callers test for; 0 is never registered, because shader
		// creation throws on a 0 handle.
		int result = -1; // used to check for invalid results, do not change.

		GLSingleShade glssh; // buffer.

		// iterate:
		int size = glSingleShades.size();
		for (int i = 0; i < size; i++)
		{
			// get the current iterated shade:
			glssh = glSingleShades.get(i);

			// does the searched shadefilename exists ?
			if (glssh.shadeFileName.equals(shadeFileName))
			{
				// true:
				// do the process:
				result = glssh.handle;
				// break look as we don't need it anymore:
				break;
			}
		}

		// was the result error value is triggered?
		if (result == -1)
		{
			// true:do error:
			LogHelper.error("The Shade you are requesting is not existent..");
		}

		// return result
		return result;
	}

	/**
	 * Returns true if a shader has been already compiled. <br>
	 * You will mostly use this to avoid compiling a shader again and again.<br>
	 * compiling is an expensive process.
	 * 
	 * @param shaderFileName
	 *            : the shader name to check.
	 * @return true if shader is already compiled, false otherwise.
	 */
	public static final boolean isShaderExisting(final String shaderFileName)
	{
		boolean result = false; // check flag, do not change.

		GLSingleShade glssh; // buffer.

		// iterate:
		int size = glSingleShades.size();
		for (int i = 0; i < size; i++)
		{
			// buff the current processed shade:
			glssh = glSingleShades.get(i);

			// is this shader created?
			if (glssh.shadeFileName.equals(shaderFileName))
			{
				// true:
				// result to true:
				result = true;
				// break: we don't need to iterate anymore:
				break;
			}
		}

		// return result
		return result;
	}

	/**
	 * Create a single GLShade struct.
	 * 
	 * @param shaderFileName
	 *            : the filename of the shader, this has to be an unique
	 *            identifier.
	 * @param code
	 *            : the shader's code.
	 * @param gl20enum_ShaderType
	 *            : the shader's nature (GL_VERTEX_SHADER for loading a vertex
	 *            shader and GL_FRAGMENT_SHADER for loading a fragment shader).
	 */
	public static final void createAndCompileShader(final String shaderFileName, final String code, final int gl20enum_ShaderType)
	{
		// is already created the shader of name "shaderFileName"?
		if (isShaderExisting(shaderFileName) == false)
		{
			// false:

			// try to load the shader, create a shader object of the requested
			// type:
			int handle = GLES20.glCreateShader(gl20enum_ShaderType);

			// error if the code is empty:
			if (code.equals(""))
			{
				// The shader object created above is freed before failing.
				GLES20.glDeleteShader(handle);
				throw new RuntimeException("The code you are trying to compile hasn't been loaded specified yet.");
			}

			// is creation successfull ?
			if (handle == 0)
			{
				// no:
				throw new RuntimeException("Error creating vertex.");
			}

			// compile shader:
			GLES20.glShaderSource(handle, code);
			// The source has to be set before compiling, and the status is read afterwards;
			// glCompileShader itself reports nothing.
			GLES20.glCompileShader(handle);

			// get the compile status of shader:
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

			// is there an error during the compilation?
			if (compileStatus[0] == 0)
			{
				// yes: delete:
				GLES20.glDeleteShader(handle);
				// Reusing 0 as the failure value lets the single check below cover the compile
				// failure, and the deleted handle is never registered.
				handle = 0;
			}

			// is compiling operation successful ?
			if (handle == 0)
			{
				// no
				throw new RuntimeException("Error compiling the shader " + shaderFileName + ".");
			}

			// create struct
			glSingleShades.add(new GLSingleShade(shaderFileName, handle));
		}// if already compiled don't compile it.
	}

	/**
	 * This creates the GLProgram into the GPU that links the two shaders <br>
	 * NOTE: the shaders needs to be loaded into the GPU before running this
	 * method.
	 * 
	 * @param glShades
	 *            : the vertex and fragment shaders to link, the vertex shader is
	 *            attached first.
	 */
	public static final void createGLProgram(GLShades glShades)
	{
		// is program existing?
		if (isProgramExisting(glShades) == false)
		{
			// no:
			int programHandle = GLES20.glCreateProgram();

			// The program is registered before its handle is checked; a 0 handle or a program
			// whose link failed is taken off the list again before the exception below.
			glPrograms.add(new GLProgram(glShades.vsh.shadeFileName, glShades.fsh.shadeFileName, programHandle, glShades.vsh.handle,
					glShades.fsh.handle));// register the new GProgram.

			// check if the new program was created successful
			if (programHandle != 0)
			{
				// "fill" the program with the correct shaders for VSH & FSH:

				// attach vertex shader:
				GLES20.glAttachShader(programHandle, glShades.vsh.handle);

				// attach fragment shader:
				GLES20.glAttachShader(programHandle, glShades.fsh.handle);

				// bind attributes: this binds the shader "attribute" names with
				// the
				// respective index of the glPointer in the GPU for the stride
				// binding.
				GLPointerHelperOptionalValues[] listGOVs = glShades.glPointerOptionalValues;

				// Attribute locations must be bound before glLinkProgram to take effect. Each
				// attribute gets its index in glPointerOptionalValues, for example entries
				// {position, color} get locations 0 and 1.
				int size = listGOVs.length;
				for (int i = 0; i < size; i++)
				{
					GLPointerHelperOptionalValues optionalValue = listGOVs[i];

					GLES20.glBindAttribLocation(programHandle, i, optionalValue.glVarName);
				}

				// link the shaders, in this point the shaders are now already
				// part of the GPU linked with the GLProgram relative to them:
				GLES20.glLinkProgram(programHandle);

				// get the link status:
				final int[] linkStatus = new int[1];
				// A failed link is only visible through GL_LINK_STATUS. On failure the GPU program
				// is deleted and programHandle is set to 0, which leads to the exception below.
				GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

				// was there an error when linking the program?
				if (linkStatus[0] == 0)
				{
					// yes:
					// delete this GLProgram:
					deleteProgramHandle(glShades);

					// register "fail result" as result for the next trigger
					// check
					programHandle = 0;
				}
			}

			// was this process successful ?
			if (programHandle == 0)
			{
				// no:
				glPrograms.remove(glPrograms.size() - 1);
				throw new RuntimeException("There was color a problem creating a program to link  VSH & FSH.");
			}
		}
	}

	/**
	 * This is used inside the same class to determine if a program was
	 * created previously for the given FSH and VSH combination.
	 * 
	 * @param glShades
	 *            : the shaders that constitute the GLProgram.
	 * @return true if it's registered, false otherwise
	 */
	private static final boolean isProgramExisting(final GLShades glShades)
	{
		// Matches only when both names agree. The same VSH paired with a different FSH is a
		// distinct program.
		boolean result = false;

		GLProgram glProgram;

		int len = glPrograms.size();

		for (int i = 0; i < len; i++)
		{
			glProgram = glPrograms.get(i);

			// check if a request of FSH & VSH filename is the same.

			if ((glProgram.fshFileName.equals(glShades.fsh.shadeFileName) )
					&& (glProgram.vshFileName.equals(glShades.vsh.shadeFileName)))
			{
				// yes:

				// trigger true return
				result = true;

				// leave loop:
				break;
			}
		}

		// return result
		return result;

	}

	/**
	 * Get the ProgramHandle if it's already preloaded for the FSH and VSH
	 * combination, for example it is used to let the objects know about their
	 * specific shader's program.
	 * 
	 * @param glShades
	 *            : the shaders that constitute the GLProgram.
	 * @return the program handle, -1 if it doesn't exist.
	 */
	public static final int getProgramHandle(final GLShades glShades)
	{
		// -1 means no registered program for this pair.
		int result = -1; // used to check for invalid results, do not change.

		GLProgram glProgram;

		int len = glPrograms.size();

		for (int i = 0; i < len; i++)
		{
			// get the iterated glProgram:
			glProgram = glPrograms.get(i);

			// check if a request of FSH & VSH filename is the same to the
			// iterated filename:

			if ((glProgram.fshFileName.equals(glShades.fsh.shadeFileName) )
					&& (glProgram.vshFileName.equals(glShades.vsh.shadeFileName)))
			{
				// yes:

				// trigger true return
				result = glProgram.programHandle;

				// leave loop:
				break;
			}
		}

		// was error returning triggered ?
		if (result == -1)
		{
			// yes:trigger error:
			LogHelper.error("The ProgramHandle requested is not existent for that combination of FSH and VSH filenames...., did you initialize GLprograMManager?");
		}

		// return result
		return result;

	}

	/**
	 * Deletes a GLProgram handle specifing it's corresponding shaders.
	 * 
	 * @param glShades
	 *            : the shaders that constitute the GLProgram.
	 */
	public static final void deleteProgramHandle(final GLShades glShades)
	{
		// Frees only the GPU program; the GLProgram entry stays registered, and only the first
		// match is deleted.
		GLProgram glProgram;

		int len = glPrograms.size();

		for (int i = 0; i < len; i++)
		{
			// bufferize the current glProgram iteration:
			glProgram = glPrograms.get(i);

			// compare fsh and vsh filenames and get the one specified:
			if ((glProgram.fshFileName.equals(glShades.fsh.shadeFileName) )
					&& (glProgram.vshFileName.equals(glShades.vsh.shadeFileName)))
			{
				// yes:

				GLES20.glDeleteProgram(glProgram.programHandle);

				// leave loop:
				break;
			}
		}
	}
}
