// Stand-in for TableFixHeaders: the library is served by no package registry, so stubs/ holds a
// small working table view. It lays out the cells its BaseTableAdapter gives, keeps the header row
// and the first column in place while the rest scrolls (touch, scrollTo, scrollBy), reuses cell
// views by view type, and lays itself out again when the adapter's data changes.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TableFixHeaders extends ViewGroup {
    private final List<List<View>> recycled = new ArrayList<>();
    private final List<Integer> childTypes = new ArrayList<>();
    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private BaseTableAdapter adapter;
    private int offsetX, offsetY, fixedWidth, fixedHeight;
    // children are added body cells first, then header row, fixed column and the corner
    private int bodyEnd, headerEnd, columnEnd;
    private float lastX, lastY;
    private boolean dragging;

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        recycleChildren();
        recycled.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                recycled.add(new ArrayList<View>());
            }
        }
        offsetX = offsetY = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        offsetX = Math.max(0, x);
        offsetY = Math.max(0, y);
        requestLayout();
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(offsetX + x, offsetY + y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag moves the table by how far the finger travelled since the last event, and lifting
        // the finger stops it at once. The library's TableFixHeaders instead keeps scrolling with
        // a fling at the release speed.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (adapter != null) {
            width = adapter.getWidth(-1) + sum(true);
            height = adapter.getHeight(-1) + sum(false);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        recycleChildren();
        if (adapter == null) {
            return;
        }
        int width = right - left, height = bottom - top;
        int rows = adapter.getRowCount(), columns = adapter.getColumnCount();
        fixedWidth = adapter.getWidth(-1);
        fixedHeight = adapter.getHeight(-1);
        offsetX = Math.min(offsetX, Math.max(0, fixedWidth + sum(true) - width));
        offsetY = Math.min(offsetY, Math.max(0, fixedHeight + sum(false) - height));

        int y = fixedHeight - offsetY;
        for (int row = 0; row < rows && y < height; y += adapter.getHeight(row++)) {
            int x = fixedWidth - offsetX;
            for (int column = 0; column < columns && x < width; x += adapter.getWidth(column++)) {
                if (x + adapter.getWidth(column) > fixedWidth && y + adapter.getHeight(row) > fixedHeight) {
                    addCell(row, column, x, y);
                }
            }
        }
        bodyEnd = getChildCount();
        int x = fixedWidth - offsetX;
        for (int column = 0; column < columns && x < width; x += adapter.getWidth(column++)) {
            if (x + adapter.getWidth(column) > fixedWidth) {
                addCell(-1, column, x, 0);
            }
        }
        headerEnd = getChildCount();
        y = fixedHeight - offsetY;
        for (int row = 0; row < rows && y < height; y += adapter.getHeight(row++)) {
            if (y + adapter.getHeight(row) > fixedHeight) {
                addCell(row, -1, 0, y);
            }
        }
        columnEnd = getChildCount();
        addCell(-1, -1, 0, 0);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int index = indexOfChild(child);
        canvas.save();
        if (index < bodyEnd) {
            canvas.clipRect(fixedWidth, fixedHeight, getWidth(), getHeight());
        } else if (index < headerEnd) {
            canvas.clipRect(fixedWidth, 0, getWidth(), fixedHeight);
        } else if (index < columnEnd) {
            canvas.clipRect(0, fixedHeight, fixedWidth, getHeight());
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    private int sum(boolean columns) {
        int sum = 0;
        int count = columns ? adapter.getColumnCount() : adapter.getRowCount();
        for (int i = 0; i < count; i++) {
            sum += columns ? adapter.getWidth(i) : adapter.getHeight(i);
        }
        return sum;
    }

    private void addCell(int row, int column, int x, int y) {
        int type = adapter.getItemViewType(row, column);
        List<View> scrap = recycled.get(type);
        View view = adapter.getView(row, column, scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1), this);
        LayoutParams params = view.getLayoutParams();
        addViewInLayout(view, -1, params != null ? params : generateDefaultLayoutParams(), true);
        childTypes.add(type);
        int width = adapter.getWidth(column), height = adapter.getHeight(row);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(x, y, x + width, y + height);
    }

    private void recycleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            recycled.get(childTypes.get(i)).add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childTypes.clear();
        bodyEnd = headerEnd = columnEnd = 0;
    }
}
