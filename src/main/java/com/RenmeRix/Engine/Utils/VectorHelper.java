/*
 * Static vector helpers: component-wise 3D arithmetic, 2D dot product and projection, min/max of
 * float arrays, x/y distance sums and range tests, point-to-point angle, and rotation about an
 * origin. Each method that returns a vector writes into one of two private static scratch vectors
 * and returns that same object. A later call of the same family overwrites the earlier result, so
 * copy the returned reference before keeping it.
 */
package com.RenmeRix.Engine.Utils;

import com.RenmeRix.Engine.Structs.Vector2D;
import com.RenmeRix.Engine.Structs.Vector3D;

public class VectorHelper {

    /**
     * Scratch result returned by multiply3D, sustract3D, both sum3D overloads and sum2D.
     */
    private static Vector3D utilityTempVector3DA = new Vector3D(0, 0, 0);
    private static Vector2D utilityTempVector2D = new Vector2D(0, 0); //shared result of the projection and rotation methods

    public static float[] utilityTempVector_8Floats = new float[8];
    public static float[] utilityTempVector2_8Floats = new float[8];

    public static Vector3D utilityVector3D = new Vector3D(0, 0, 0);
    public static Vector3D utilityVector3DB = new Vector3D(0, 0, 0);

    //Results are written into shared temp vectors to avoid allocations; copy them before the next call
    public static final Vector3D multiply3D(Vector3D vector, Vector3D by) {
        utilityTempVector3DA.x = vector.x * by.x;
        utilityTempVector3DA.y = vector.y * by.y;
        utilityTempVector3DA.z = vector.z * by.z;
        return utilityTempVector3DA;
    }

    public static final Vector3D sustract3D(Vector3D vector, Vector3D by) {
        utilityTempVector3DA.x = vector.x - by.x;
        utilityTempVector3DA.y = vector.y - by.y;
        utilityTempVector3DA.z = vector.z - by.z;
        return utilityTempVector3DA;
    }

    public static final Vector3D sum3D(Vector3D vector, Vector3D by) {
        utilityTempVector3DA.x = vector.x + by.x;
        utilityTempVector3DA.y = vector.y + by.y;
        utilityTempVector3DA.z = vector.z + by.z;
        return utilityTempVector3DA;
    }

    /**
     * Adds only x and y; by.z is ignored and the result's z is forced to 0.
     */
    public static final Vector3D sum3D(Vector2D vector, Vector3D by) {
        utilityTempVector3DA.x = vector.x + by.x;
        utilityTempVector3DA.y = vector.y + by.y;
        utilityTempVector3DA.z = 0 + 0;
        return utilityTempVector3DA;
    }

    /**
     * Returns the shared 3D scratch vector with z set to 0, so 2D sums overwrite 3D results.
     */
    public static final Vector3D sum2D(Vector2D vector, Vector2D by) {
        utilityTempVector3DA.x = vector.x + by.x;
        utilityTempVector3DA.y = vector.y + by.y;
        utilityTempVector3DA.z = 0 + 0;
        return utilityTempVector3DA;
    }

    public static final float getDotProduct(Vector2D v1, Vector2D v2) {
        return v1.x * v2.x + (v1.y * v2.y);
    }

    /**
     * Projects toProject onto toProjectIn, then takes the dot product of that projection with
     * toProjectIn. Example: a=(2,3), b=(4,0) gives projection (2,0) and result 8. It also
     * overwrites the shared 2D scratch vector.
     */
    public static final float GetVectorProjectionAsScalar(Vector2D toProject, Vector2D toProjectIn) {

        //project(a onto b) = (a*b / b*b) b
        Vector2D projectedVector = GetVectorProjection(toProject, toProjectIn);

        //dot product of the projected vector with the target vector
        return projectedVector.x * toProjectIn.x + projectedVector.y * toProjectIn.y;

    }

    //writes into the shared temp vector to avoid allocations
    private static final Vector2D GetVectorProjection(Vector2D toProject, Vector2D toProjectIn) {

        //the division value
        float division = ((toProject.x * toProjectIn.x) + (toProject.y * toProjectIn.y))
                / ((toProjectIn.x * toProjectIn.x) + (toProjectIn.y * toProjectIn.y));

        // The division is (a·b)/(b·b); a zero-length toProjectIn makes it float 0/0, so both
        // components become NaN instead of throwing.
        utilityTempVector2D.x = toProjectIn.x * division;
        utilityTempVector2D.y = toProjectIn.y * division;

        return utilityTempVector2D;

    }

    //return lowest floats from a list of floats
    public static final float getMinimumValue(float[] listIn4Floats) {
        // The first element replaces this placeholder, so an empty array returns 0. Example: {3,
        // -1, 2} gives -1. Any length is accepted.
        float minimum = 0;
        final int len = listIn4Floats.length;
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                minimum = listIn4Floats[i];
            } else {
                float value = listIn4Floats[i];
                if (value < minimum) {
                    minimum = value;
                }
            }
        }
        return minimum;
    }

    /**
     * Mirrors getMinimumValue: {3, -1, 2} gives 3, and an empty array gives 0.
     */
    public static final float getMaximumValue(float[] listIn4Floats) {
        float maximum = 0;
        final int len = listIn4Floats.length;
        for (int i = 0; i < len; i++) {

            if (i == 0) {
                maximum = listIn4Floats[i];
            } else {
                float value = listIn4Floats[i];
                if (value > maximum) {
                    maximum = value;
                }
            }
        }
        return maximum;
    }

    /**
     * Sum of the absolute x and y differences, ignoring z. Example: (1,2) and (4,-2) give 3 + 4 =
     * 7.
     */
    public static final float getVectorsDistance(Vector3D v1, Vector3D v2) {
        return Math.abs((v1.x + 10000) - (v2.x + 10000)) + Math.abs((v1.y + 10000) - (v2.y + 10000));
    }

    public static final float getVectorsDistance(float x1, float y1, float x2, float y2) {
        return Math.abs((x1 + 10000) - (x2 + 10000)) + Math.abs((y1 + 10000) - (y2 + 10000));
    }

    /**
     * Each call zeroes all but one axis, so this is true only when |x1-x2| <= axisXDistance and
     * |y1-y2| <= axisYDistance.
     */
    public static final boolean isVectorsInAxisRangeXY(float x1, float y1, float x2, float y2, float axisXDistance, float axisYDistance) {
        return isVectorsInDistance(x1, 0, 0, x2, 0, 0, axisXDistance) && isVectorsInDistance(0, y1, 0, 0, y2, 0, axisYDistance);
    }

    /**
     * The limit is inclusive. Example: (0,0,0) and (1,2,0) sum to 3, so they pass for 3 but not
     * for 2.9.
     */
    public static final boolean isVectorsInDistance(float v1PosX, float v1PosY, float v1PosZ, float v2PosX, float v2PosY, float v2PosZ, float idealDistance) {
        return Math.abs((v1PosX + 10000) - (v2PosX + 10000)) + Math.abs((v1PosY + 10000) - (v2PosY + 10000)) + Math.abs((v1PosZ + 10000) - (v2PosZ + 10000)) <= idealDistance;
    }

    //angle from the first point to the second, in degrees within [0, 360)
    public static final float getAngle(float x1, float y1, float x2, float y2) {
        // changes in x and y between the two vertices
        float deltaY = y2 - y1;
        float deltaX = x2 - x1;

        float angleInDegress = (float) (Math.atan2(deltaY, deltaX) * 180 / Math.PI);

        // atan2 gives (-180, 180]; negatives shift by 360, so a point straight below in y gives
        // -90, returned as 270.
        if (angleInDegress < 0) {
            angleInDegress = 360 + angleInDegress;
        }

        return angleInDegress;
    }

    /**
     * rotationAngle goes straight to cos/sin, so it is in radians. Example: (1,0) about (0,0) by
     * PI/2 gives about (0,1).
     */
    public static final Vector2D RotateVector(Vector2D vector,
            Vector2D origin,
            float rotationAngle) {
        Vector2D rotatedScalar = utilityTempVector2D;

        rotatedScalar.x = origin.x + (vector.x - origin.x)
                * (float) Math.cos(rotationAngle)
                - (vector.y - origin.y)
                * (float) Math.sin(rotationAngle);
        rotatedScalar.y = origin.y + (vector.y - origin.y)
                * (float) Math.cos(rotationAngle)
                + (vector.x - origin.x)
                * (float) Math.sin(rotationAngle);
        return rotatedScalar;
    }

    public static final Vector2D RotateVector(float vectorX, float vectorY,
            float originX, float originY, float rotationAngleInDegrees) {
        // Only this overload takes degrees, converting before using the same formula.
        float rotationAngleInRadians = (float) Math.toRadians(rotationAngleInDegrees);
        Vector2D rotatedScalar = utilityTempVector2D;

        rotatedScalar.x = (vectorX - originX) * (float) Math.cos(rotationAngleInRadians) + originX - (vectorY - originY) * (float) Math.sin(rotationAngleInRadians);
        rotatedScalar.y = (vectorY - originY) * (float) Math.cos(rotationAngleInRadians) + originY + (vectorX - originX) * (float) Math.sin(rotationAngleInRadians);

        return rotatedScalar;
    }

    /**
     * Takes radians like the Vector2D overload, with the point given as separate floats.
     */
    public static final Vector2D RotateVector(float vectorX, float vectorY,
            Vector2D origin, float rotationAngle) {
        Vector2D rotatedScalar = utilityTempVector2D;

        rotatedScalar.x = origin.x + (vectorX - origin.x)
                * (float) Math.cos(rotationAngle)
                - (vectorY - origin.y)
                * (float) Math.sin(rotationAngle);
        rotatedScalar.y = origin.y + (vectorY - origin.y)
                * (float) Math.cos(rotationAngle)
                + (vectorX - origin.x)
                * (float) Math.sin(rotationAngle);
        return rotatedScalar;
    }
}
