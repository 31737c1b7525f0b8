package com.dalrolor.para.messenger.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a bitmap that can be pinch-zoomed between minScale and maxScale and dragged within its
 * edges. All positioning lives in the matrix.
 */
public class ZoomableImageView extends ImageView {
   // Touch state: 0 = none, 1 = drag, 2 = zoom
   int touchMode = 0;

   //Matrix helps to manipulate displayed image size and position
   Matrix matrix = new Matrix();

   // Remember some things for zooming
   PointF lastTouch = new PointF();
   PointF startTouch = new PointF();

   //Minimum and maximum scale factor, and the current one
   float minScale = 1f;
   float maxScale = 4f;
   float zoom = 1f;

   //These values help to keep image centered
   //and by these - how much to limit dragging
   float offsetX;
   float offsetY;
   float maxOffsetX;
   float maxOffsetY;

   //Saving image dimensions
   float imageWidth;
   float imageHeight;

   //ImageView dimensions
   float viewWidth;
   float viewHeight;

   //image width and height when fitted into the view
   float fitWidth;
   float fitHeight;

   Context context;

   ScaleGestureDetector scaleDetector;
   float matrixValues[];

   public ZoomableImageView(Context ctx, AttributeSet attrs) {
      super(ctx, attrs);

      super.setClickable(true);
      this.context = ctx;

      //Class that detects scale changes
      scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
      // Replaced by the setScale in onMeasure before the image is laid out.
      matrix.setTranslate(1f, 1f);
      matrixValues = new float[9];

      setImageMatrix(matrix);
      setScaleType(ScaleType.MATRIX);

      //Because we have custom behavior (dragging caused by touches),
      //we need to catch touch events.
      setOnTouchListener(new ImageTouchListener(this));
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // setImageBitmap must run before measuring so that imageWidth and imageHeight are set.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
      viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

      /*
       * Rescales image to fit the view
       */
      float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
      // Example: a 1000x500 bitmap in a 500x500 view takes min(0.5, 1.0) = 0.5 and is shown at
      // 500x250.
      matrix.setScale(scale, scale);
      setImageMatrix(matrix);
      // Every measure pass resets zoom to 1, discarding any pinch zoom.
      zoom = 1;

      //Size of image when it is stretched to fit view.
      float scaleWidth = imageWidth * scale;
      float scaleHeight = imageHeight * scale;

      //Calculate how much is scaled image smaller than
      //view and save half of the empty space.
      offsetY = viewHeight - scaleHeight;
      offsetX = viewWidth - scaleWidth;
      // Continuing the example: offsetY = (500 - 250) / 2 = 125 and offsetX = 0, which centres the
      // image vertically.
      offsetY /= 2;
      offsetX /= 2;

      matrix.postTranslate(offsetX, offsetY);
      // These equal the fitted image size, 500x250 in the example.
      fitWidth = viewWidth - 2 * offsetX;
      fitHeight = viewHeight - 2 * offsetY;

      // These stay negative while the fitted image is smaller than the view. In the example,
      // maxOffsetY = 250 - 500 = -250.
      maxOffsetX = (fitWidth * zoom) - viewWidth;
      maxOffsetY = (fitHeight * zoom) - viewHeight;

      setImageMatrix(matrix);

   }

   @Override
   public void setImageBitmap(Bitmap bm) {
      super.setImageBitmap(bm);
      imageWidth = bm.getWidth();
      imageHeight = bm.getHeight();
   }

   public void setMaxZoom(float maxScale) {
      this.maxScale = maxScale;
   }

   private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
         // Switches to zoom mode so that the following moves are treated as a pinch, not a drag.
         touchMode = 2;
         return true;
      }


      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         float mScaleFactor = detector.getScaleFactor();

         //Save current scale state
         float prevScale = zoom;

         //Apply new scale change to scale state
         zoom *= mScaleFactor;

         //Apply scale factor corrections, because
         //user can only zoom up to maxScale and
         //down to minScale
         if (zoom > maxScale) {
            zoom = maxScale;
            // The factor is recomputed so the matrix lands exactly on the clamped zoom. For
            // example, zoom 3.5 times factor 1.5 gives 5.25, which is clamped to 4, so the factor
            // becomes 4 / 3.5 ≈ 1.14.
            mScaleFactor = maxScale / prevScale;
         } else if (zoom < minScale) {
            zoom = minScale;
            mScaleFactor = minScale / prevScale;
         }

         //count distances to new borders and
         //save them for future use
         maxOffsetX = (fitWidth * zoom) - viewWidth;
         // On any axis where the image is larger than the view, the translation may range from
         // -maxOffset to 0.
         maxOffsetY = (fitHeight * zoom) - viewHeight;

         //Check if to be scale changes are applicable
         //to current view and image sizes, if not center image.
         if (fitWidth * zoom <= viewWidth || fitHeight * zoom <= viewHeight) {
            // While either side still fits inside the view, zoom around the view centre so that
            // the fitting side stays centred.
            matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);

            //if the image got smaller, keep its borders inside the view
            if (mScaleFactor < 1) {
               matrix.getValues(matrixValues);
               float x = matrixValues[Matrix.MTRANS_X];
               float y = matrixValues[Matrix.MTRANS_Y];

               // Only the axis that overflows the view is clamped; the fitting axis stays centred
               // because the scale is pivoted on the centre.
               if (Math.round(fitWidth * zoom) < viewWidth) {
                  if (y < -maxOffsetY) {
                     matrix.postTranslate(0, -(y + maxOffsetY));
                  } else if (y > 0) {
                     matrix.postTranslate(0, -y);
                  }
               } else {
                  if (x < -maxOffsetX) {
                     matrix.postTranslate(-(x + maxOffsetX), 0);
                  } else if (x > 0) {
                     matrix.postTranslate(-x, 0);
                  }
               }
            }

            //else adjust image to prevent seeing area out of bounds
         } else {
            // Both sides overflow the view, so the zoom pivots on the fingers' focus point.
            matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

            //if we can see any of borders, adjust view to show image to view borders
            matrix.getValues(matrixValues);
            float x = matrixValues[Matrix.MTRANS_X];
            float y = matrixValues[Matrix.MTRANS_Y];

            //if image can't fit into screen, don't allow draging out of it's bounds
            if (mScaleFactor < 1) {
               if (x < -maxOffsetX) {
                  matrix.postTranslate(-(x + maxOffsetX), 0);
               } else if (x > 0) {
                  matrix.postTranslate(-x, 0);
               }

               if (y < -maxOffsetY) {
                  matrix.postTranslate(0, -(y + maxOffsetY));
               } else if (y > 0) {
                  matrix.postTranslate(0, -y);
               }
            }
         }


         return true;
      }
   }

}
