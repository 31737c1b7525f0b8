package com.dalrolor.para.messenger.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
   private int spacing;

   /**
    * Creates with given spacing around all items (even left, center and right sides)
    *
    * @param spacing margin in pixels
    */
   public GridSpacingDecoration(int spacing) {
      this.spacing = spacing;
   }

   /**
    * Creates with given spacing around all items
    *
    * @param context this is required to access resources and resolve dp to px
    * @param spacingResourceId resource defined in dp units
    */
   public GridSpacingDecoration(Context context, int spacingResourceId) {
      this(context.getResources().getDimensionPixelSize(spacingResourceId));
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // Each item gets the full spacing on all four sides, so neighbours end up twice as far
      // apart. For example, 8 px spacing leaves 16 px between items and 8 px at the outer edges.
      outRect.set(spacing, spacing, spacing, spacing);
   }
}
