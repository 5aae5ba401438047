precision mediump float;

uniform vec3 u_LightPos;
uniform sampler2D u_Texture;
uniform float u_OpacityAlpha;

varying vec3 v_Position;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main()
{
	// The light fades with the distance from the light source to the fragment.
	float distance = length(u_LightPos - v_Position);
	float light = clamp(1.0 / (1.0 + 0.1 * distance * distance), 0.25, 1.0);
	vec4 color = v_Color * texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(color.rgb * light, color.a * u_OpacityAlpha);
}
