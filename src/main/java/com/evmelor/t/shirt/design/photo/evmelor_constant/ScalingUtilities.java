/*
 * Names the two modes Constant uses: CROP trims the source, FIT shrinks the output.
 */
package com.evmelor.t.shirt.design.photo.evmelor_constant;

public class ScalingUtilities {

    public enum ScalingLogic {
        CROP,
        FIT
    }

}
