uniform mat4 u_MVPMatrix;
uniform mat4 u_MVMatrix;
uniform float u_ScaleX;
uniform float u_ScaleY;

attribute vec4 a_Position;
attribute vec4 a_Color;
attribute vec2 a_TexCoordinate;

varying vec3 v_Position;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main()
{
	vec4 position = vec4(a_Position.x * u_ScaleX, a_Position.y * u_ScaleY, a_Position.z, a_Position.w);
	v_Position = vec3(u_MVMatrix * position);
	v_Color = a_Color;
	v_TexCoordinate = a_TexCoordinate;
	gl_Position = u_MVPMatrix * position;
}
