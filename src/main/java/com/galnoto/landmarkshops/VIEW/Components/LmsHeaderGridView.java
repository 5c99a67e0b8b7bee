/*
 * Wraps the caller's adapter in the inner Cells adapter, which is the only adapter the GridView is
 * ever given. Cells reports rows.size() × columns header cells, then the caller's cells. Each
 * header's first cell is its Row, measured across every column, and the remaining cells are filler
 * views that copy the Row's height. onMeasure passes the real column count to Cells, and
 * Cells.observer forwards the caller's data changes to the grid.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that, like ListView, takes header views: each header fills a whole row above the
 * adapter's cells (the clearance page's category list). A header row is one full-width cell
 * followed by empty cells of its height.
 */
public class LmsHeaderGridView extends GridView {

    /**
     * One Row per header, in the order the headers were added.
     */
    private final ArrayList<Row> rows = new ArrayList<>();
    private final Cells cells = new Cells();
    /**
     * The caller's adapter, which may be null when the grid shows only headers.
     */
    private ListAdapter adapter;

    public LmsHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        // A view can have only one parent, so it is detached before going into the Row.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        Row row = new Row();
        row.addView(v);
        rows.add(row);
        // Resetting the adapter makes the grid recount, so the new header cells appear.
        super.setAdapter(cells);
    }

    public boolean removeHeaderView(View v) {
        // Compares each Row's first child by identity; a view that was never added returns false.
        for (Row row : rows) {
            if (row.getChildAt(0) == v) {
                row.removeView(v);
                rows.remove(row);
                // The fillers of the removed Row are dropped with it, and the grid recounts.
                cells.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistered first so changes in the old adapter stop reaching the grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(cells.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(cells.observer);
        }
        super.setAdapter(cells);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept at least 1 so position / columns and position % columns in getView never divide by
        // zero or a negative count.
        int columns = Math.max(1, getNumColumns());
        // The number of header cells depends on columns, so a change needs a recount. For example,
        // going from 2 to 3 columns turns 2 headers from 4 cells into 6.
        if (columns != cells.columns) {
            cells.columns = columns;
            cells.notifyDataSetChanged();
        }
    }

    /** Holds one header, as wide as all the columns. */
    private class Row extends FrameLayout {
        /**
         * Created lazily, one for each column after the first, and reused on later getView calls.
         */
        final ArrayList<View> fillers = new ArrayList<>();

        Row() {
            super(LmsHeaderGridView.this.getContext());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int columns = cells.columns;
            // Grows the measured width from one cell to the whole row. With 3 columns of 100 px
            // and 10 px spacing, 100·3 + 10·2 = 320 px.
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * columns
                    + getHorizontalSpacing() * (columns - 1), MeasureSpec.EXACTLY), heightMeasureSpec);
            for (View filler : fillers) {
                filler.forceLayout();   // the rest of the row takes this height next
            }
        }
    }

    /** The header rows first, then the adapter's cells. */
    private class Cells extends BaseAdapter {
        /**
         * Starts at 1 so indexing works before the first measure.
         */
        int columns = 1;
        /**
         * Forwards the caller's changes, so the grid recounts headers plus cells.
         */
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        private int headerCells() {
            // Every header uses a whole row of cells, for example 2 headers × 3 columns = 6.
            return rows.size() * columns;
        }

        @Override
        public int getCount() {
            // With no caller adapter, only the header cells are counted.
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            // Header cells have no item. Later positions shift by the header count: with 6 header
            // cells, position 7 is the caller's item 1.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the grid ask isEnabled for each position, so header cells can be
            // excluded.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells can never be selected or clicked.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Uses the caller's view type count; headers are not counted because their type is the
            // header-or-footer value.
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // header cells are never recycled
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the same shift as getItem; convertView can come only from the caller's view
            // types.
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // For example, with 3 columns, position 4 is in header row 1, column 1, so it gets
            // that Row's filler 0.
            final Row row = rows.get(position / columns);
            int column = position % columns;
            if (column == 0) {
                // Column 0 returns the Row itself, which is measured across the full row width.
                return row;
            }
            // Adds fillers until this column has one; the list then holds one filler per column
            // used so far after the first.
            while (row.fillers.size() < column) {
                row.fillers.add(new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // A filler takes its cell's width and the Row's last measured height, so
                        // the grid row lines up with the header.
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), row.getMeasuredHeight());
                    }
                });
            }
            return row.fillers.get(column - 1);
        }
    }
}
