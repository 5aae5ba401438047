precision mediump float;

uniform sampler2D u_Texture;
uniform float u_OpacityAlpha;

varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main()
{
	vec4 color = v_Color * texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(color.rgb, color.a * u_OpacityAlpha);
}
