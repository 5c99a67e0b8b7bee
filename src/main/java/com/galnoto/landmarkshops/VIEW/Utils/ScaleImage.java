/*
 * A Picasso transformation that resizes each bitmap in one of two modes: by fixed x and y factors,
 * or (with the int constructor) to a requested width with the height scaled by the same ratio.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ScaleImage implements Transformation {

    double xScalingFactor = 0;
    double yScalingFactor = 0;
    Bitmap scaledBitmap;
    double reqd_width = 0;


    public ScaleImage(double xyScale)
    {
        xScalingFactor = xyScale;
        yScalingFactor = xyScale;
    }
    public ScaleImage(int width)
    {
       this.reqd_width = width;

    }

    public ScaleImage(double xScale, double yScale)
    {
        xScalingFactor = xScale;
        yScalingFactor = yScale;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source;

        if (source != null) {

            // Width mode recomputes both factors for each bitmap. For example, reqd_width 300 on a
            // 1200×800 source gives 300.0/1200 = 0.25, so the target is 300×200.
            if(reqd_width > 0)
            {
                xScalingFactor = reqd_width/source.getWidth();
                yScalingFactor = xScalingFactor;
            }

            int targetWidth = (int) Math.round(source.getWidth() * xScalingFactor);
            int targetHeight = (int) Math.round(source.getHeight() * yScalingFactor);

            scaledBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
            if(scaledBitmap != null)
            {
                result = scaledBitmap;

                // Picasso expects the source to be recycled when a different bitmap is returned.
                // createScaledBitmap can hand back the source itself when the size is unchanged,
                // which is why it is only recycled if different.
                if (result != source) {
                    source.recycle();
                }
            }
        }
        return result;
    }

    @Override
    public String key() {
        if (reqd_width > 0) {
            return "scaleRespectRatioWidth" + reqd_width;
        }
        return "scaleRespectRatio"+xScalingFactor+yScalingFactor;
    }
}
