/*
 * Draws one stroked line through the centers of the item views that RecyclerView currently has
 * attached. Each item is placed on a grid of three per row by its adapter position. Points are
 * grouped by row and joined with straight segments inside a row, and a cubic curve runs from each
 * row's last point to the next row's first point. Because it is drawn in onDraw, the path appears
 * beneath the items.
 */
package app.listeners;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ConnectingPathDecoration extends RecyclerView.ItemDecoration {
	public final JourneyAdapter adapter;
	public final Paint paint;
	
	public ConnectingPathDecoration (int color, JourneyAdapter adapter) {
		this.adapter = adapter;
		// Flag 1 is ANTI_ALIAS_FLAG; the stroke width of 10 is in pixels.
		paint = new Paint(1);
		paint.setColor(color);
		paint.setStrokeWidth(10);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
		List<ChartPoint> points = new ArrayList();
		int childCount = recyclerView.getChildCount();
		for (int childIndex = 0; childIndex < childCount; childIndex++) {
			int position;
			View child = recyclerView.getChildAt(childIndex);
			RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
			// Views that are being removed report NO_POSITION (-1) and are left out.
			if (holder != null && (position = holder.getAdapterPosition()) != -1) {
				JourneyAdapter journeyAdapter = adapter;
				journeyAdapter.getItem(position);
				int itemCount = 0;
				// The loop counts every earlier item, so itemCount ends equal to position; the
				// getItem results are not used.
				for (int previous = 0; previous < position; previous++) {
					journeyAdapter.getItem(previous);
					itemCount++;
				}
				
				// Items are laid out three per row
				int row = itemCount / 3;
				// Example: position 7 gives row 2, column 1.
				int column = itemCount % 3;
				float centerX = child.getWidth() / 2.0F + (float) child.getLeft();
				float centerY = child.getHeight() / 2.0F + (float) child.getTop();
				points.add(new ChartPoint(centerX, centerY, row, column));
			}
			
		}
		
		Collections.sort(points, new GridPointComparator(1));
		List rows = new ArrayList();
		if (!points.isEmpty()) {
			// The last point's row sets the size of rows to lastRow + 1. Rows with no attached
			// item stay empty and are skipped when drawing.
			int lastRow = points.get(points.size() - 1).row;
			for (int rowIndex = 0; rowIndex <= lastRow; rowIndex++) {
				rows.add(new ArrayList());
			}
			
			Iterator iterator = points.iterator();
			while (iterator.hasNext()) {
				ChartPoint chartPoint = (ChartPoint) iterator.next();
				((List) rows.get(chartPoint.row)).add(chartPoint);
			}
		}
		
		boolean hasMoved = false;
		Path path = new Path();
		for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
			List currentGroup = (List) rows.get(rowIndex);
			if (!currentGroup.isEmpty()) {
				for (int pointIndex = 0; pointIndex < currentGroup.size(); pointIndex++) {
					ChartPoint point = (ChartPoint) currentGroup.get(pointIndex);
					if (!hasMoved) {
						path.moveTo(point.x, point.y);
						hasMoved = true;
					} else {
						path.lineTo(point.x, point.y);
					}
				}
				
				// Curve from the last point of this row to the first point of the next row
				if (rowIndex < rows.size() - 1) {
					ChartPoint lastPoint = (ChartPoint) currentGroup.get(currentGroup.size() - 1);
					List nextGroup = (List) rows.get(rowIndex + 1);
					if (!nextGroup.isEmpty()) {
						ChartPoint nextPoint = (ChartPoint) nextGroup.get(0);
						float startX = lastPoint.x;
						// Both control points sit at the midpoint height, one above the start and
						// one above the end, so the curve leaves and arrives vertically. From
						// (900, 200) to (100, 500) the controls are (900, 350) and (100, 350).
						float midY = (lastPoint.y + nextPoint.y) / 2.0F;
						float endX = nextPoint.x;
						float endY = nextPoint.y;
						path.cubicTo(startX, midY, endX, midY, endX, endY);
					}
				}
			}
			
		}
		
		canvas.drawPath(path, paint);
	}
}
