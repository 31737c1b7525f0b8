package com.dalrolor.para.messenger.utilities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
   final ZoomableImageView image;

   ImageTouchListener(ZoomableImageView image) {
      this.image = image;
   }

   @Override
   public boolean onTouch(View v, MotionEvent rawEvent) {
      // The scale detector sees every event first, so onScaleBegin can switch touchMode before the
      // move handling below.
      image.scaleDetector.onTouchEvent(rawEvent);

      // Read after the detector runs, so x and y include any scaling applied by this same event.
      image.matrix.getValues(image.matrixValues);
      float x = image.matrixValues[Matrix.MTRANS_X];
      float y = image.matrixValues[Matrix.MTRANS_Y];
      PointF currentTouch = new PointF(rawEvent.getX(), rawEvent.getY());

      // The mask drops the pointer index, so a second finger's down and up match their cases.
      switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
         //when one finger is touching
         //set the image mode to DRAG
         case MotionEvent.ACTION_DOWN:
            image.lastTouch.set(rawEvent.getX(), rawEvent.getY());
            image.startTouch.set(image.lastTouch);
            image.touchMode = 1;
            break;

         //when second finger is touching
         //set image mode to ZOOM
         case MotionEvent.ACTION_POINTER_DOWN:
            image.lastTouch.set(rawEvent.getX(), rawEvent.getY());
            image.startTouch.set(image.lastTouch);
            image.touchMode = 2;
            break;

         //when a finger moves
         //If in ZOOM mode or in DRAG mode with image zoomed
         case MotionEvent.ACTION_MOVE:
            // A one-finger drag moves the image only while it is zoomed above minScale.
            if (image.touchMode == 2 || image.touchMode == 1 && image.zoom > image.minScale) {
               float deltaX = currentTouch.x - image.lastTouch.x;
               float deltaY = currentTouch.y - image.lastTouch.y;

               float scaleWidth = Math.round(image.fitWidth * image.zoom);
               float scaleHeight = Math.round(image.fitHeight * image.zoom);

               //if image is bigger than view then don't allow
               //dragging over to free space, or dragging over to image
               //border
               if (scaleWidth < image.viewWidth) {
                  deltaX = 0;
                  if (y + deltaY > 0) {
                     deltaY = -y;
                  } else if (y + deltaY < -image.maxOffsetY) {
                     deltaY = -(y + image.maxOffsetY);
                  }

               } else if (scaleHeight < image.viewHeight) {
                  deltaY = 0;
                  if (x + deltaX > 0) {
                     deltaX = -x;
                  } else if (x + deltaX < -image.maxOffsetX) {
                     deltaX = -(x + image.maxOffsetX);
                  }

               } else {
                  // Both sides overflow, so each axis is clamped to stay between -maxOffset and 0.
                  // This keeps the image edges at or beyond the view edges.
                  if (x + deltaX > 0) {
                     deltaX = -x;
                  } else if (x + deltaX < -image.maxOffsetX) {
                     deltaX = -(x + image.maxOffsetX);
                  }

                  if (y + deltaY > 0) {
                     deltaY = -y;
                  } else if (y + deltaY < -image.maxOffsetY) {
                     deltaY = -(y + image.maxOffsetY);
                  }
               }

               //move image
               image.matrix.postTranslate(deltaX, deltaY);
               // Deltas are measured from the previous move, not from the start of the touch.
               image.lastTouch.set(currentTouch.x, currentTouch.y);
            }

            break;
         //first finger is lifted
         case MotionEvent.ACTION_UP:
            image.touchMode = 0;
            int xDiff = (int) Math.abs(currentTouch.x - image.startTouch.x);
            int yDiff = (int) Math.abs(currentTouch.y - image.startTouch.y);
            // A lift within 3 px of the down point counts as a tap and triggers performClick.
            if (xDiff < 3 && yDiff < 3) {
               image.performClick();
            }

            break;

         case MotionEvent.ACTION_POINTER_UP:
            image.touchMode = 0;
            break;
      }

      // The matrix is reapplied and redrawn for every action, and returning true keeps the rest of
      // the gesture coming to this listener.
      image.setImageMatrix(image.matrix);
      image.invalidate();

      return true;
   }
}
