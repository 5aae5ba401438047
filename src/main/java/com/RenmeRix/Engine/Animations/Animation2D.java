package com.RenmeRix.Engine.Animations;

import android.graphics.Bitmap;

import com.RenmeRix.Engine.Managers.SquareVerticesManager;
import com.RenmeRix.Engine.Managers.TextureManager;
import com.RenmeRix.Engine.Physics.PhysicalProperties;
import com.RenmeRix.Engine.Structs.Shape2D;
import com.RenmeRix.Engine.Structs.Shape3D;
import com.RenmeRix.Engine.Structs.Texture2D;
import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;
import com.RenmeRix.Engine.Utils.LogHelper;

/**
* 
* Base class for 2D animated objects drawn from a bitmap texture.
* Holds the XYZ vertex coordinates, the RGBA colors and the per frame
* UV coordinates of a textured square.
*
*/
public abstract class Animation2D 
{
    /** The order of vertex construction. */

    final static int[] faceVertexSequence = {0, 1, 2, 2, 1, 3};

    
    /** The opacity factor of the texture bitmap. */

    protected float opacityAlpha = 1f;

    
    /** The calculated meassurement of the S texture coordinate on the range 0 to 1 for each frame
     or step S for matrix type textures */

    float stMeassurementOnS = 1;

    
    /** The calculated meassurement of the T texture coordinate on the range 0 to 1 for each frame
     or step T for matrix type textures*/

    float stMeassurementOnT = 1;
    
    
    /** The calculated meassurement of a bitmap unit for matrix type textures */

    float stMeassurementUnitOnS = 1;
    
    
    /** The calculated meassurement of a bitmap unit for matrix type textures */

    float stMeassurementUnitOnT = 1;

    
    /** The calculated meassurement of the X coordinate. */

    protected float xyMeassurementOnX = 1;

    
    /** The calculated meassurement of the Y coordinate. */

    protected float xyMeassurementOnY = 1;
    
    
    /** Physical properties data. */

    public PhysicalProperties physicalProperties;
    
    
    /** The XYZ vertex coordinates. */

    float[] xyzCoords;

    
    /** The RGBA vertex colors. */

    float[] rgbaColors;
    
    
    /** The texture, holding the UV coordinates that determine which part of the bitmap will be painted. */

    Texture2D texture;

    
    /** The X Scale factor. */

    float scaleX;

    
    /** The Y Scale factor. */
    
    float scaleY;
    
    
    /** States that the Animation2D is initialized and can be used. */

    boolean isInit = false;

    
    /** The custom frame number. */

    public int customFrameNumber = 0;
    
    
    /** The custom frame lower limit. */

    protected int customFrameLowerLimit = -1;
    
    
    /** The color red. */

    protected float colorR = 1.0f;
    
    
    /** The color green. */

    protected float colorG = 1.0f;
    
    
    /** The color blue. */

    protected float colorB = 1.0f;

    
    /** The color alpha. */

    protected float colorA = 1.0f;

    
    /** The last frame'd interval. */

    public int lastInterval = -1;
    
    
    /** The shape 3d. */

    private static final Shape3D shape3D = new Shape3D();
    
    
    /** The temp vertices. */

    private static Vector3D[] tempVertices = null;

    /**
     * Instantiates a new animation2 d, reading the bitmap dimensions from the texture resource.
     * 
     * @param textureFile
     *            The textureFile
     * @param framesQty
     *            The frames quantity of the bitmap
     * @param frameTime
     *            The frameTime
     * @param scaleX
     *            The scaleX
     * @param scaleY
     *            The scaleY
     */
    public Animation2D(String textureFile, short framesQty, int frameTime, float scaleX, float scaleY)
    {
        Bitmap b = TextureManager.getResourceBitmap(textureFile);
        this.texture = new Texture2D(textureFile, framesQty, frameTime, (short) b.getWidth(), (short) b.getHeight());
            
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        
        if (!this.texture.isMatrix)
        {
            this.calculateMeassurementUnits();
        }
        else
        {
            this.calculateMeassurementUnitsOfMatrix();
        }
        
        TextureManager.recycleResourceBitmap(textureFile, b);
    }

    
    /**
     * Instantiates a new animation2 d with a uniform scale, reading the bitmap
     * dimensions from the texture resource.
     * 
     * @param textureFile
     *            The textureFile
     * @param framesQty
     *            The frames quantity of the bitmap
     * @param frameTime
     *            The frameTime
     * @param scale
     *            The scale
     */
    public Animation2D(String textureFile, short framesQty, int frameTime, float scale)
    {
        Bitmap b = TextureManager.getResourceBitmap(textureFile);
        this.texture = new Texture2D(textureFile, framesQty, frameTime, (short) b.getWidth(), (short) b.getHeight());
        
        this.scaleX = this.scaleY = scale;
        
        if (!this.texture.isMatrix)
        {
            this.calculateMeassurementUnits();
        }
        else
        {
            this.calculateMeassurementUnitsOfMatrix();
        }
        
        TextureManager.recycleResourceBitmap(textureFile, b);
    }

    
    /**
     * Instantiates a new animation2 d with a uniform scale and given bitmap dimensions.
     * 
     * @param textureFile
     *            The textureFile
     * @param framesQty
     *            The frames quantity of the bitmap
     * @param frameTime
     *            The frameTime
     * @param textureWidth
     *            The pixel width of the bitmap
     * @param textureHeight
     *            The pixel height of the bitmap
     * @param scale
     *            The scale
     */
    public Animation2D(String textureFile, short framesQty, int frameTime, short textureWidth, short textureHeight, float scale)
    {
        this.texture = new Texture2D(textureFile, framesQty, frameTime, textureWidth, textureHeight);
        
        this.scaleX = this.scaleY = scale;
        
        if (!this.texture.isMatrix)
        {
            this.calculateMeassurementUnits();
        }
        else
        {
            this.calculateMeassurementUnitsOfMatrix();
        }
    }
    
    
    /**
     * Instantiates a new animation2 d from a matrix bitmap.
     * 
     * @param textureFile
     *            The full texture file name.
     * @param bitmapFramesWidth
     *            The framesQty of the matrix bitmap on x direction.
     * @param bitmapFramesHeight
     *            The framesQty of the matrix bitmap on y direction.
     * @param frameTime
     *            The frame time.
     * @param scaleX
     *            The scaleX
     * @param scaleY
     *            The scaleY
     */
    public Animation2D(String textureFile, short bitmapFramesWidth, short bitmapFramesHeight, int frameTime, float scaleX, float scaleY)
    {
        Bitmap b = TextureManager.getResourceBitmap(textureFile);
        
        this.texture = new Texture2D(textureFile, frameTime, (short) b.getWidth(), (short) b.getHeight(), bitmapFramesWidth, bitmapFramesHeight);
        
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        
        if (!this.texture.isMatrix)
        {
            this.calculateMeassurementUnits();
        }
        else
        {
            this.calculateMeassurementUnitsOfMatrix();
        }
        
        TextureManager.recycleResourceBitmap(textureFile, b);
    }
    
    /**
     * Order matters. initRGBAColors sizes its array from xyzCoords.length, so initXYZCoords must
     * run first. The physical ratios read the final XY measurements, so they come after both.
     * Fields such as physicalProperties and the RGBA values must be set before this call to have
     * any effect.
     */
    protected void init()
    {        
        this.texture.init();
        
        if (!this.texture.isMatrix)
        {
            this.initUVCoords();
        }
        else
        {
            this.initUVCoordsOfMatrix();
        }
        
        this.initXYZCoords();
        this.initRGBAColors();
        
        this.setPhysicalPropertiesRatios();
        
        this.isInit = true;
    }
    
    /**
     * Passes half the scaled width and height, i.e. half extents centred on the object. With
     * xyMeassurementOnX 2 and scaleX 1.5 the X ratio is 1.5. Nothing is set when
     * physicalProperties is still null.
     */
    private void setPhysicalPropertiesRatios()
    {
        if (this.physicalProperties != null)
        {
            this.physicalProperties.setRatios(this.xyMeassurementOnX * this.scaleX / 2f, this.xyMeassurementOnY * this.scaleY / 2f);
        }
    }
    
    /**
     * For a grid, one frame spans 1/columns of S and 1/rows of T. The unit values are the size of
     * one texel, used to inset the UVs. Example: a 256 px wide bitmap with 4 columns gives 0.25
     * per frame and a unit of 1/256.
     */
    private void calculateMeassurementUnitsOfMatrix()
    {
        this.stMeassurementOnS /= (float)this.texture.matrixFramesWidth;
        this.stMeassurementOnT /= (float)this.texture.matrixFramesHeight;
        this.stMeassurementUnitOnS = 1f / (float)this.texture.bitmapWidth;
        this.stMeassurementUnitOnT = 1f / (float)this.texture.bitmapHeight;
        
        float perFrameBitmapWidth = (float)this.texture.bitmapWidth / (float)this.texture.matrixFramesWidth;
        float perFrameBitmapHeight = (float)this.texture.bitmapHeight / (float)this.texture.matrixFramesHeight;
        float h2Wratio = perFrameBitmapWidth / perFrameBitmapHeight;
        float w2Hratio = perFrameBitmapHeight / perFrameBitmapWidth;
        
        if (perFrameBitmapHeight >= perFrameBitmapWidth)
        {
                this.xyMeassurementOnY = w2Hratio;
        }
        else if (perFrameBitmapHeight < perFrameBitmapWidth)
        {
                this.xyMeassurementOnX = h2Wratio;
        }
        // The final XY size uses 64 px of frame width as one world unit. A 128 px frame at scale 1
        // gives 2. This overrides the ratio set just above.
        this.xyMeassurementOnX = perFrameBitmapWidth / 64f * this.scaleX;
        this.xyMeassurementOnY = perFrameBitmapWidth / 64f * this.scaleY;
    }

    /**
     * For a strip, frames sit side by side, so only S is divided. The longer side of a frame stays
     * 1 and the shorter becomes its ratio. Example: a 512x64 bitmap with 4 frames gives 128x64
     * frames, so S per frame is 0.25, X becomes 2 and Y stays 1, before scaling.
     */
    private void calculateMeassurementUnits()
    {
        this.stMeassurementOnS /= (float)this.texture.bitmapFramesQty;
        
        float perFrameBitmapWidth = (float)this.texture.bitmapWidth / (float)this.texture.bitmapFramesQty;
        float perFrameBitmapHeight = (float)this.texture.bitmapHeight;
        float h2Wratio = perFrameBitmapWidth / perFrameBitmapHeight;
        float w2Hratio = perFrameBitmapHeight / perFrameBitmapWidth;
        
        if (perFrameBitmapHeight >= perFrameBitmapWidth)
        {
                this.xyMeassurementOnY = w2Hratio;
        }
        else if (perFrameBitmapHeight < perFrameBitmapWidth)
        {
                this.xyMeassurementOnX = h2Wratio;
        }
        this.xyMeassurementOnX *= scaleX;
        this.xyMeassurementOnY *= scaleY;
    }
    
    /**
     * Colour arrays are shared through SquareVerticesManager, keyed by RGBA. Every object with the
     * same colour points to the same array, so writing into rgbaColors changes all of them.
     */
    protected void initRGBAColors()
    {   
        // check if a table already exists for the specific color
        if (!SquareVerticesManager.isRGBACoordsExistent(this.colorR, this.colorG, this.colorB, this.colorA))
        {   
            // Four floats per entry of xyzCoords, filled as repeated R, G, B, A groups.
            short coordsAmount = (short) (this.xyzCoords.length * 4);
            
            // add one ready key entry to the Map
            SquareVerticesManager.storeRGBACoordsKey(this.colorR, this.colorG, this.colorB, this.colorA, new float[coordsAmount]);
            
            // link the newly inserted key to the field
            this.rgbaColors = SquareVerticesManager.getRGBACoords(this.colorR, this.colorG, this.colorB, this.colorA);
            
            for (short i = 0; i < coordsAmount;)
            {   
                this.rgbaColors[i] = this.colorR;
                i++;
                this.rgbaColors[i] = this.colorG;
                i++;
                this.rgbaColors[i] = this.colorB;
                i++;
                this.rgbaColors[i] = this.colorA;
                i++;
            }
            return;
        }
        
        // link to the Map stored pointer
        this.rgbaColors = SquareVerticesManager.getRGBACoords(this.colorR, this.colorG, this.colorB, this.colorA);
    }
    
    /**
     * Sets the obect's RGBA values.
     *
     * @param r
     *            The red bias
     * @param g
     *            The green bias
     * @param b
     *            The blue bias
     * @param a
     *            The alpha bias
     */
    public void setRGBAColors(float r, float g, float b, float a)
    {
        this.colorR = r;
        this.colorG = g;
        this.colorB = b;
        this.colorA = a;
    }
    
    /**
     * UV tables are cached per frame count, with 1 as the row count. Strips with the same number
     * of frames share one table, whatever their bitmap.
     */
    private void initUVCoords()
    {
        // Sized by bitmapFramesQty, which the frame loop depends on. Allocated even when a cached
        // table is reused.
        float[][] uvMappingSource = new float[this.texture.bitmapFramesQty][8];
        
        // check if a table already exists for the specific frames amount
        if (!TextureManager.isUVCoordsExistent(this.texture.bitmapFramesQty, 1))
        {    
            for (int i = 0; i < this.texture.bitmapFramesQty; i++)
            {
                // Frame i spans S from i to i+1 times the frame width. With 4 frames, frame 2
                // covers 0.5 to 0.75. The first two corners take T = 1 and the last two take T =
                // 0, matching the XYZ corners at y = 0 and y = max.
                uvMappingSource[i][0] = 0f + this.stMeassurementOnS * i;
                uvMappingSource[i][1] = 1f;
                
                uvMappingSource[i][2] = 0f + this.stMeassurementOnS * (i + 1);
                uvMappingSource[i][3] = 1f;
                
                uvMappingSource[i][4] = 0f + this.stMeassurementOnS * i;
                uvMappingSource[i][5] = 0f;
                
                uvMappingSource[i][6] = 0f + this.stMeassurementOnS * (i + 1);
                uvMappingSource[i][7] = 0f;
            }
            
            float[][] multipleFrames = new float[uvMappingSource.length][];
            
            for (int i = 0, amount = uvMappingSource.length; i < amount; ++i)
            {
                Shape2D shape2D = new Shape2D();
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][0], uvMappingSource[i][1]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][2], uvMappingSource[i][3]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][4], uvMappingSource[i][5]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][6], uvMappingSource[i][7]));
                
                multipleFrames[i] = shape2D.toFloatArray(Animation2D.faceVertexSequence);
            }
            
            // add one ready key entry to the Map
            TextureManager.storeUVCoordsKey(this.texture.bitmapFramesQty, 1, multipleFrames);
            
            // link the newly inserted key to the field
            this.texture.uvCoords = TextureManager.getUVCoords(this.texture.bitmapFramesQty, 1);
            
            return;
        }
        
        // link to the Map stored pointer
        this.texture.uvCoords = TextureManager.getUVCoords(this.texture.bitmapFramesQty, 1);
    }
    
    /**
     * Cached per columns and rows, so grids with the same layout share one UV table.
     */
    private void initUVCoordsOfMatrix()
    {        
        float[][] uvMappingSource = new float[this.texture.bitmapFramesQty][8];
        
        // check if a table already exists for the specific frames amount
        if (!TextureManager.isUVCoordsExistent(this.texture.matrixFramesWidth, this.texture.matrixFramesHeight))
        {    
            for (float j = 0; j < this.texture.matrixFramesHeight; j += 1)
            {
                for (float i = 0; i < this.texture.matrixFramesWidth; i += 1)
                {
                    // Row-major index: column i plus columns times row j. Each edge is pulled in
                    // by one texel so neighbouring frames in the grid are not sampled at the
                    // borders.
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][0] = this.stMeassurementOnS * i + this.stMeassurementUnitOnS * 1;
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][1] = this.stMeassurementOnT * (j + 1) - this.stMeassurementUnitOnT * 1;
                    
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][2] = this.stMeassurementOnS * (i + 1) - this.stMeassurementUnitOnS * 1;
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][3] = this.stMeassurementOnT * (j + 1) - this.stMeassurementUnitOnT * 1;
                    
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][4] = this.stMeassurementOnS * i + this.stMeassurementUnitOnS * 1;
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][5] = this.stMeassurementOnT * j + this.stMeassurementUnitOnT * 1;
                    
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][6] = this.stMeassurementOnS * (i + 1) - this.stMeassurementUnitOnS * 1;
                    uvMappingSource[(int)i + this.texture.matrixFramesWidth * (int)j][7] = this.stMeassurementOnT * j + this.stMeassurementUnitOnT * 1;             
                    }
            }
            
            // create empty key entry to the Map
            TextureManager.storeUVCoordsKey(this.texture.matrixFramesWidth, this.texture.matrixFramesHeight, new float[uvMappingSource.length][]);
            
            // link the newly inserted key to the field
            this.texture.uvCoords = TextureManager.getUVCoords(this.texture.matrixFramesWidth, this.texture.matrixFramesHeight);
            
            for (int i = 0; i < uvMappingSource.length; ++i)
            {
                Shape2D shape2D = new Shape2D();
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][0], uvMappingSource[i][1]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][2], uvMappingSource[i][3]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][4], uvMappingSource[i][5]));
                shape2D.AddVector2D(new Vector2D(uvMappingSource[i][6], uvMappingSource[i][7]));
                
                this.texture.uvCoords[i] = shape2D.toFloatArray(Animation2D.faceVertexSequence);
            }
            
            return;
        }

        // link to the Map stored pointer
        this.texture.uvCoords = TextureManager.getUVCoords(this.texture.matrixFramesWidth, this.texture.matrixFramesHeight);
    }
    
    /**
     * tempVertices and shape3D are static and reused by every instance, so this method is not
     * re-entrant. shape3D.init() clears them before each use.
     */
    private void initXYZCoords()
    {
        if (Animation2D.tempVertices == null)
        {
            Animation2D.tempVertices = new Vector3D[4];

            for (int i = 0; i < 4; ++i)
            {
                Animation2D.tempVertices[i] = new Vector3D();
            }
        }
        Animation2D.shape3D.init();

        // XYZ arrays are cached by width and height, so equally sized squares share one array.
        if (!SquareVerticesManager.isXYZCoordsExistent(this.xyMeassurementOnX, this.xyMeassurementOnY))
        {
            tempVertices[0].set(0, 0, 0);
            tempVertices[1].set(this.xyMeassurementOnX, 0, 0);
            tempVertices[2].set(0, this.xyMeassurementOnY, 0);
            tempVertices[3].set(this.xyMeassurementOnX, this.xyMeassurementOnY, 0);

            Animation2D.shape3D.addVector3D(tempVertices);
            float[] resultingShapeXY = Animation2D.shape3D.toFloatArray(Animation2D.faceVertexSequence);

            float translateOnX = this.xyMeassurementOnX / 2f;
            float translateOnY = this.xyMeassurementOnY / 2f;

            // center the square around the origin
            for (int i = 0; i < resultingShapeXY.length; i += 3)
            {
                resultingShapeXY[i] -= translateOnX;
                resultingShapeXY[i + 1] -= translateOnY;
            }

            SquareVerticesManager.storeXYZCoordsKey(
                    this.xyMeassurementOnX,
                    this.xyMeassurementOnY,
                    resultingShapeXY);
        }

        this.xyzCoords = SquareVerticesManager.getXYZCoords(this.xyMeassurementOnX, this.xyMeassurementOnY);
    }
    
    /**
     * Throws from LogHelper.error when init has not run.
     */
    public void update()
    {
        if (!this.isInit)
        {
            LogHelper.error("Animation2D is not initialized.");
        }
    }
    
    public abstract void draw();
    
    /**
     * Sets the custom frame number.
     * 
     * @param frameNumber
     *            The frame number
     */
    public void setCustomFrameNumber(int frameNumber)
    {
        this.customFrameNumber = frameNumber;
    }
    
    /**
     * Sets the custom frame lower limit.
     *
     * @param restartFrame
     *            The frame lower limit
     */
    public void setCustomFrameLowerLimit(int restartFrame)
    {
        this.customFrameLowerLimit = restartFrame;
    }
    
    /**
     * Returns the texture id held by Texture2D, which is presumably filled in by texture.init()
     * during init.
     */
    public int getTextureHandle()
    {
        return this.texture.textureId;
    }
}
